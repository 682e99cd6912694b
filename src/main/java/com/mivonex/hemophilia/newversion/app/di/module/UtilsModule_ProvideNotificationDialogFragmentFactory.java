/*
 * Exposes UtilsModule.provideNotificationDialogFragment as a Factory. get() asks the module each
 * time and rejects a null fragment.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.notifications.NotificationsDialogFragment;

public final class UtilsModule_ProvideNotificationDialogFragmentFactory implements Factory {
  private final UtilsModule module;

  public UtilsModule_ProvideNotificationDialogFragmentFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
	public NotificationsDialogFragment get() {
    return provideNotificationDialogFragment(module);
  }

  public static UtilsModule_ProvideNotificationDialogFragmentFactory create(UtilsModule module) {
    return new UtilsModule_ProvideNotificationDialogFragmentFactory(module);
  }

  public static NotificationsDialogFragment provideNotificationDialogFragment(
      UtilsModule instance) {
    // The module is the only input. If it returns null, NullPointerException is thrown before the
    // cast.
    return (NotificationsDialogFragment) Preconditions.checkNotNullFromProvides(instance.provideNotificationDialogFragment());
  }
}
