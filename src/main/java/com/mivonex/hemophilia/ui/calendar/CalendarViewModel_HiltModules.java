/*
 * Dagger modules for CalendarViewModel. BindsModule maps the concrete class to the ViewModel type
 * without a provider body, and KeyModule supplies a constant true. Private constructors stop the
 * outer class and KeyModule from being instantiated.
 */
package com.mivonex.hemophilia.ui.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(CalendarViewModel vm);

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
