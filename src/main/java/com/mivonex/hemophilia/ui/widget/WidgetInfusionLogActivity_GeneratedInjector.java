/*
 * Declares the single call that injects dependencies into a WidgetInfusionLogActivity.
 */
package com.mivonex.hemophilia.ui.widget;

public interface WidgetInfusionLogActivity_GeneratedInjector {
    void injectWidgetInfusionLogActivity(WidgetInfusionLogActivity widgetInfusionLogActivity);
}
