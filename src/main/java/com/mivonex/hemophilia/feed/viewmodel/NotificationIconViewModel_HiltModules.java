/*
 * Groups two Dagger modules for NotificationIconViewModel. BindsModule exposes it as a ViewModel,
 * and KeyModule supplies a constant true boolean.
 */
package com.mivonex.hemophilia.feed.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Hilt modules for NotificationIconViewModel
 */
public final class NotificationIconViewModel_HiltModules {
    private NotificationIconViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The argument itself becomes the ViewModel binding, so Dagger needs no body for this
         * abstract method.
         */
        @Binds
        public abstract ViewModel bindNotificationIconViewModel(NotificationIconViewModel notificationIconViewModel);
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
