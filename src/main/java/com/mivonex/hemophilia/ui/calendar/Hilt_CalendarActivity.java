/*
 * Base activity that triggers member injection for CalendarActivity. When the context-available
 * listener fires, inject() takes the component from this activity, which is cast to a
 * GeneratedComponentManagerHolder. It then injects the activity into that component.
 */
package com.mivonex.hemophilia.ui.calendar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that injects {@link CalendarActivity} once its context is available. */
public abstract class Hilt_CalendarActivity extends BaseNavigationActivity {
    Hilt_CalendarActivity() {
        registerContextListener();
    }
    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    private boolean injected = false;
    /**
     * This method overrides BaseNavigationActivity.inject(), so callers other than the listener
     * can reach it. The flag makes every call after the first a no-op, which prevents double
     * injection.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CalendarActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCalendarActivity(((CalendarActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
