/*
 * Lets a component inject a BaseActivity through injectBaseActivity.
 */
package com.mivonex.hemophilia.ui;

public interface BaseActivity_GeneratedInjector {
    void injectBaseActivity(BaseActivity baseActivity);
}
