/*
 * Lets a component inject a BaseFormActivity through injectBaseFormActivity.
 */
package com.mivonex.hemophilia.ui;

public interface BaseFormActivity_GeneratedInjector {
    void injectBaseFormActivity(BaseFormActivity baseFormActivity);
}
