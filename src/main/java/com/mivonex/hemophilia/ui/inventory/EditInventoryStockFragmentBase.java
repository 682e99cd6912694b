/*
 * Binds the EditInventoryStockFragment subclass to Hilt: on attach it wraps the host context for
 * this fragment and injects the subclass. getContext and onGetLayoutInflater then hand out wrapped
 * contexts, sharing the lazily made componentContext and the flag read beside it.
 */
package com.mivonex.hemophilia.ui.inventory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.mivonex.hemophilia.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class EditInventoryStockFragmentBase extends BaseFragment {
	/**
	 * Both onAttach overloads call inject, so this flag stops a second call from injecting again.
	 */
	private boolean injected = false;

	@Override
	protected void inject() {
		if (!this.injected) {
			this.injected = true;
			((EditInventoryStockFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEditInventoryStockFragment((EditInventoryStockFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	private android.content.ContextWrapper componentContext;
	private boolean disableGetContextFix;

	/**
	 * The body runs only once. Until it does, disableGetContextFix stays false, so getContext
	 * returns null before attach.
	 */
	private void ensureComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public android.content.Context getContext() {
		// Before attach there is no context, unless the getContext fix is disabled
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public void onAttach(android.content.Context context) {
		super.onAttach(context);
		ensureComponentContext();
		inject();
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		android.content.ContextWrapper contextWrapper = componentContext;
		// componentContext is read before ensureComponentContext fills it. A wrapper left by an
		// earlier attach must belong to this same activity, or the state check throws.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		inject();
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Hands back a clone tied to this fragment and leaves the inflater from super unchanged.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
