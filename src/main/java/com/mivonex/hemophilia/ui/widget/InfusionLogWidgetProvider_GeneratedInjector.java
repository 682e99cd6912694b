/*
 * Declares the single injection call for an InfusionLogWidgetProvider broadcast receiver.
 */
package com.mivonex.hemophilia.ui.widget;

public interface InfusionLogWidgetProvider_GeneratedInjector {
    void injectInfusionLogWidgetProvider(InfusionLogWidgetProvider broadcastReceiver);
}
