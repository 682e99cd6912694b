/*
 * Holds two Dagger modules for SendPDFViewModel: one binds it as a ViewModel, the other provides a
 * boolean that is always true.
 */
package com.mivonex.hemophilia.newversion.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class SendPDFViewModel_HiltModules {
    /**
     * Private, so the holder is never instantiated and only its nested modules are used.
     */
    private SendPDFViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        public abstract ViewModel bindViewModel(SendPDFViewModel bViewModel);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        public static boolean provide() {
            return true;
        }
    }
}
