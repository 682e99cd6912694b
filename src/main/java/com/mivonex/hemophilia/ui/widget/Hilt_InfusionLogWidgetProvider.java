/*
 * Injects the widget provider's dependencies at most once, on the first broadcast it receives,
 * before the AppWidgetProvider dispatch runs.
 */
package com.mivonex.hemophilia.ui.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InfusionLogWidgetProvider extends AppWidgetProvider {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    protected void inject(Context context) {
        // The volatile read lets later broadcasts skip the lock, and the second check under the
        // lock stops two racing threads from both injecting.
        if (injected) return;
        synchronized (injectedLock) {
            if (injected) return;
            ((InfusionLogWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                    .injectInfusionLogWidgetProvider(UnsafeCasts.<InfusionLogWidgetProvider>unsafeCast(this));
            // This is set only after injection succeeds, so if injection fails it is tried again
            // on the next broadcast.
            injected = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
