/*
 * Supplies TrustCenterViewModel instances through one shared factory, which a lazily initialised
 * holder class creates on first use.
 */
package com.mivonex.hemophilia.ui.trustcenter.viewmodel;

import dagger.internal.Factory;

/**
 * Factory for TrustCenterViewModel.
 */
public final class TrustCenterViewModel_Factory implements Factory<TrustCenterViewModel> {
    @Override
    public TrustCenterViewModel get() {
        // The factory is shared, but each get() builds a new view model.
        return newInstance();
    }

    public static TrustCenterViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TrustCenterViewModel newInstance() {
        return new TrustCenterViewModel();
    }

    private static final class InstanceHolder {
        private static final TrustCenterViewModel_Factory INSTANCE = new TrustCenterViewModel_Factory();
    }
}
