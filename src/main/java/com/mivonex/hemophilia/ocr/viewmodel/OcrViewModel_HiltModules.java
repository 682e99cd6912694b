/*
 * Two Dagger modules for OcrViewModel: BindsModule binds it to the ViewModel type, and KeyModule
 * provides a boolean that is always true.
 */
package com.mivonex.hemophilia.ocr.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class OcrViewModel_HiltModules {
    /**
     * Private constructor, because the outer class only groups the modules.
     */
    private OcrViewModel_HiltModules() {
    }

    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        public abstract ViewModel bindViewModel(OcrViewModel bViewModel);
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
