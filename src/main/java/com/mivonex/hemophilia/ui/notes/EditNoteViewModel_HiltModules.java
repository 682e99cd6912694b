/*
 * Groups the modules for EditNoteViewModel: BindsModule exposes it under the ViewModel type, and
 * KeyModule provides a boolean that is always true. Private constructors block instantiation.
 */
package com.mivonex.hemophilia.ui.notes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;

public final class EditNoteViewModel_HiltModules {
  private EditNoteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    public abstract ViewModel bind(EditNoteViewModel vm);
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
