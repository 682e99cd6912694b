/*
 * Sets PdfReportDialogFragment's @Inject field. injectMembers takes an IPreferencesManager from
 * the provider and assigns it straight to preferencesManager, which therefore cannot be private.
 * This must happen before onCreateDialog, which reads the field.
 */
package com.mivonex.hemophilia.ui.common;

import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfReportDialogFragment_MembersInjector implements MembersInjector<PdfReportDialogFragment> {
  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public PdfReportDialogFragment_MembersInjector(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<PdfReportDialogFragment> create(
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new PdfReportDialogFragment_MembersInjector(preferencesManagerProvider);
  }

  @Override
  public void injectMembers(PdfReportDialogFragment instance) {
    // The provider is queried again on every injection.
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  public static void injectPreferencesManager(PdfReportDialogFragment instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
