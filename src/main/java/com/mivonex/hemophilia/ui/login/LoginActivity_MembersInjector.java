/*
 * Dagger MembersInjector for LoginActivity. It keeps a Provider of IPreferencesManager, and on
 * each injectMembers call it takes an instance from the provider and writes it into the activity's
 * preferencesManager field.
 */
package com.mivonex.hemophilia.ui.login;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public LoginActivity_MembersInjector(Provider<IPreferencesManager> provider) {
        this.preferencesManagerProvider = provider;
    }

    public static MembersInjector<LoginActivity> create(Provider<IPreferencesManager> provider) {
        return new LoginActivity_MembersInjector(provider);
    }

    /**
     * Static, so the field can be set without an injector instance. It assigns whatever value it
     * receives, null included.
     */
    public static void injectPreferencesManager(LoginActivity loginActivity, IPreferencesManager iPreferencesManager) {
        loginActivity.preferencesManager = iPreferencesManager;
    }

    @Override
    public void injectMembers(LoginActivity loginActivity) {
        injectPreferencesManager(loginActivity, this.preferencesManagerProvider.get());
    }
}
