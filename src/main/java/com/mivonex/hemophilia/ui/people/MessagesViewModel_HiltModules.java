/*
 * Holds two Dagger modules for MessagesViewModel. One binds it as a ViewModel, and the other
 * provides a constant true. Private constructors keep the holder and both module classes from
 * being instantiated.
 */
package com.mivonex.hemophilia.ui.people;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class MessagesViewModel_HiltModules {
  private MessagesViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(MessagesViewModel vm);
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
