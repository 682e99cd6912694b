/*
 * Holds two Dagger modules for FeedViewModel: one binds it to the ViewModel type, and the other
 * provides a constant true boolean.
 */
package com.mivonex.hemophilia.feed.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Hilt modules for FeedViewModel
 */
public final class FeedViewModel_HiltModules {
    private FeedViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        public abstract ViewModel bindFeedViewModel(FeedViewModel feedViewModel);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        public static boolean provide() {
            return true;
        }
    }
}
