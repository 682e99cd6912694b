/*
 * Wraps the question fragment's context with FragmentComponentManager and injects the fragment
 * when it attaches. Both onAttach overloads create the wrapper through ensureComponentContext and
 * then call inject, whose flag stops a second injection. The Activity overload also refuses to
 * reattach to a different activity. getContext and onGetLayoutInflater return wrapped contexts, so
 * lookups made through them reach the fragment's component.
 */
package com.mivonex.hemophilia.newversion.ui.survey.surveyDetail.questionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivonex.hemophilia.newversion.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_QuestionFragment extends BaseFragment {
    private ContextWrapper componentContext;
    /**
     * Read once, together with the wrapper, from FragmentGetContextFix; when true, getContext
     * still returns the wrapper after the fragment detaches.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes when no wrapper exists yet or when the stored wrapper's activity is this same
        // activity; a different activity fails with the message below.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentContext();
        inject();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because this class's own getContext calls back into this
            // method, which would recurse while the wrapper is still null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless FragmentGetContextFix disabled the fix. In that case
        // the kept wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a repeat from the other onAttach overload, or a
            // call after a failed injection, does nothing.
            injected = true;
            ((QuestionFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                .generatedComponent()).injectQuestionFragment((QuestionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper around the inflater instead of reusing componentContext,
        // and the clone inflates views with that wrapper.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }
}
