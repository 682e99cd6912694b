/*
 * Creates UpdateWidgetUseCase objects for Dagger from an application Context, a preferences
 * manager and a treatments repository, each held behind a Provider. get() resolves all three on
 * every call and passes them to newInstance, which calls the use case constructor. create() just
 * wraps the public constructor.
 */
package com.mivonex.hemophilia.domain.widget;

import dagger.internal.Factory;

import android.content.Context;

import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

public final class UpdateWidgetUseCase_Factory implements Factory {
  /**
   * Supplies the Context that is passed as the use case's applicationContext argument.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<IPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  public UpdateWidgetUseCase_Factory(Provider<Context> applicationContextProvider,
      Provider<IPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
  }

  @Override
  public UpdateWidgetUseCase get() {
    // Providers are read in the order context, preferences, repository, matching the constructor's
    // parameter order.
    return newInstance(applicationContextProvider.get(), sharedPreferencesManagerProvider.get(), treatmentsRepositoryProvider.get());
  }

  public static UpdateWidgetUseCase_Factory create(Provider<Context> applicationContextProvider,
      Provider<IPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider) {
    return new UpdateWidgetUseCase_Factory(applicationContextProvider, sharedPreferencesManagerProvider, treatmentsRepositoryProvider);
  }

  /**
   * Usable without providers when the caller already has the three dependencies.
   */
  public static UpdateWidgetUseCase newInstance(Context applicationContext,
      IPreferencesManager sharedPreferencesManager, TreatmentsRepository treatmentsRepository) {
    return new UpdateWidgetUseCase(applicationContext, sharedPreferencesManager, treatmentsRepository);
  }
}
