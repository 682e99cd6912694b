/*
 * Dagger factory for the SearchCalendarViewModel KeyModule boolean. It is one lazily created
 * shared instance whose get() boxes KeyModule.provide(), so every call returns true.
 */
package com.mivonex.hemophilia.ui.calendar.viewmodel;

import dagger.internal.Factory;

public final class SearchCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static route that bypasses the factory instance and returns the primitive constant from
   * KeyModule.
   */
  public static boolean provide() {
    return SearchCalendarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchCalendarViewModel_HiltModules_KeyModule_ProvideFactory();

    static SearchCalendarViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
