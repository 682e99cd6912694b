/*
 * Base for Runnable tasks that hold weak references to a Context and its application context, so
 * the task does not by itself keep either alive. Subclasses read them through getContext and
 * getApplicationContext. Both return null when no context was given or once the referent has been
 * collected.
 */
package com.mivonex.hemophilia.model;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ContextRunnable implements Runnable {
    private WeakReference<Context> mWeakReferenceApplicationContext;
    private WeakReference<Context> mWeakReferenceContext;

    public ContextRunnable(Context context) {
        setContext(context);
    }

    public ContextRunnable() {
        this(null);
    }

    private void setContext(Context context) {
        // Without a context the references stay unset and the getters return null
        if (context == null) {
            return;
        }
        this.mWeakReferenceContext = new WeakReference<>(context);
        // The application context is captured once, here, at construction time.
        this.mWeakReferenceApplicationContext = new WeakReference<>(context.getApplicationContext());
    }

    protected Context getApplicationContext() {
        // Subclasses need a null check on each call, because the referent can be cleared between
        // two calls.
        return this.mWeakReferenceApplicationContext != null ? (Context) this.mWeakReferenceApplicationContext.get() : null;
    }

    protected Context getContext() {
        return this.mWeakReferenceContext != null ? (Context) this.mWeakReferenceContext.get() : null;
    }
}
