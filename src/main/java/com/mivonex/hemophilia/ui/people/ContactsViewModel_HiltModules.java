/*
 * Holds the Dagger modules for ContactsViewModel. BindsModule maps it to ViewModel, and KeyModule
 * returns a constant boolean binding.
 */
package com.mivonex.hemophilia.ui.people;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class ContactsViewModel_HiltModules {
  private ContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ContactsViewModel to the ViewModel type with no method body.
     */
    @Binds
    public abstract ViewModel binds(ContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    public static boolean provide() {
      // Constant true on every call.
      return true;
    }
  }
}
