/*
 * Two dagger modules for TrustCenterViewModel: KeyModule provides the constant true, and
 * BindsModule exposes the view model as a plain ViewModel. All the constructors are private, so
 * neither the outer class nor either module can be instantiated.
 */
package com.mivonex.hemophilia.ui.trustcenter.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

/**
 * Hilt modules for TrustCenterViewModel.
 */
public final class TrustCenterViewModel_HiltModules {
    private TrustCenterViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        @Provides
        public static boolean provide() {
            return true;
        }
        
        private KeyModule() {}
    }

    @dagger.Module
    public abstract static class BindsModule {
        @Binds
        public abstract ViewModel bindViewModel(TrustCenterViewModel viewModel);
        
        private BindsModule() {}
    }
}
