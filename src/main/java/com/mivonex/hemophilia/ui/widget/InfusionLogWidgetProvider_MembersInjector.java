/*
 * Fills the four repository and preference fields of an InfusionLogWidgetProvider from the
 * providers it holds. On each call, injectMembers asks every provider for a value and passes it to
 * the matching static setter, which writes the field directly. Those setters can also be used
 * alone to set a single field, and create is a static alias for the constructor.
 */
package com.mivonex.hemophilia.ui.widget;

import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.repository.WidgetRepository;
import com.mivonex.hemophilia.utils.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfusionLogWidgetProvider_MembersInjector implements MembersInjector<InfusionLogWidgetProvider> {
  /**
   * The providers are stored unresolved; none of them is called until injectMembers runs.
   */
  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<HealthRecordsRepository> healthRecordsRepositoryProvider;

  private final Provider<PreferencesManager> sharedPreferencesManagerProvider;

  public InfusionLogWidgetProvider_MembersInjector(
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<HealthRecordsRepository> healthRecordsRepositoryProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.healthRecordsRepositoryProvider = healthRecordsRepositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Forwards its four providers in the same order; no provider is called here.
   */
  public static MembersInjector<InfusionLogWidgetProvider> create(
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<HealthRecordsRepository> healthRecordsRepositoryProvider,
      Provider<PreferencesManager> sharedPreferencesManagerProvider) {
    return new InfusionLogWidgetProvider_MembersInjector(treatmentsRepositoryProvider, widgetRepositoryProvider, healthRecordsRepositoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(InfusionLogWidgetProvider instance) {
    // The order is treatments, widget, health records, then preferences; if one provider's get()
    // throws, fields set before it stay set and later ones are left unchanged.
    injectTreatmentsRepository(instance, treatmentsRepositoryProvider.get());
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectHealthRecordsRepository(instance, healthRecordsRepositoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectHealthRecordsRepository(InfusionLogWidgetProvider instance,
      HealthRecordsRepository healthRecordsRepository) {
    // Because these are direct field writes, the matching fields on InfusionLogWidgetProvider must
    // be visible to this package and cannot be private.
    instance.healthRecordsRepository = healthRecordsRepository;
  }

  public static void injectSharedPreferencesManager(InfusionLogWidgetProvider instance,
      PreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectTreatmentsRepository(InfusionLogWidgetProvider instance,
      TreatmentsRepository treatmentsRepository) {
    instance.treatmentsRepository = treatmentsRepository;
  }

  public static void injectWidgetRepository(InfusionLogWidgetProvider instance,
      WidgetRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }
}
