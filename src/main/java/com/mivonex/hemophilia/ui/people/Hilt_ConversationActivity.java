package com.mivonex.hemophilia.ui.people;

import D3.c_2;

import android.content.Context;

import c.b_2;

import com.mivonex.hemophilia.ui.BaseNavigationActivity;

/**
 * Gets its component from D3.e_2.a(this) cast to c_2 rather than from a component manager of its
 * own.
 */
public abstract class Hilt_ConversationActivity extends BaseNavigationActivity {

    Hilt_ConversationActivity() {
        super();
        addInjectionListener();
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;

    /**
     * Overrides BaseNavigationActivity's inject. The flag keeps injection to a single run per
     * instance.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ConversationActivity_GeneratedInjector) ((c_2) D3.e_2.a(this)).generatedComponent()).injectConversationActivity((ConversationActivity) D3.e_2.a(this));
        }
    }
}
