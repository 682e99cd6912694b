/*
 * Dagger members injector for FCMListenerService, holding one Provider for each dependency the
 * service needs. A call to injectMembers asks each provider for a value and writes it straight
 * into the matching service field. The static inject methods each do one of those assignments and
 * can also be called on their own. Because they write the fields directly from this package, those
 * fields in FCMListenerService cannot be private.
 */
package com.mivonex.hemophilia.async.push;

import com.mivonex.hemophilia.domain.account.NotificationAccountReceivedUseCase;
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository;
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository;
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository;
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMListenerService_MembersInjector implements MembersInjector<FCMListenerService> {
  /**
   * The providers are stored here and asked for values only at injection time. Whether each
   * service instance gets a new or a shared object depends on each provider's binding.
   */
  private final Provider<LegacyRepository> repositoryProvider;

  private final Provider<ILegacyDiskDataSource> diskDataSourceProvider;

  private final Provider<TreatmentsRepository> treatmentsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<NotificationAccountReceivedUseCase> notificationAccountReceivedUseCaseProvider;

  private final Provider<IPreferencesManager> preferencesManagerProvider;

  public FCMListenerService_MembersInjector(Provider<LegacyRepository> repositoryProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NotificationAccountReceivedUseCase> notificationAccountReceivedUseCaseProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.diskDataSourceProvider = diskDataSourceProvider;
    this.treatmentsRepositoryProvider = treatmentsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.notificationAccountReceivedUseCaseProvider = notificationAccountReceivedUseCaseProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<FCMListenerService> create(
      Provider<LegacyRepository> repositoryProvider,
      Provider<ILegacyDiskDataSource> diskDataSourceProvider,
      Provider<TreatmentsRepository> treatmentsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NotificationAccountReceivedUseCase> notificationAccountReceivedUseCaseProvider,
      Provider<IPreferencesManager> preferencesManagerProvider) {
    return new FCMListenerService_MembersInjector(repositoryProvider, diskDataSourceProvider, treatmentsRepositoryProvider, accountRepositoryProvider, notificationAccountReceivedUseCaseProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(FCMListenerService instance) {
    // Each provider's get() is called once per injection, in this order. If a provider throws, the
    // fields after it stay unassigned.
    injectRepository(instance, repositoryProvider.get());
    injectDiskDataSource(instance, diskDataSourceProvider.get());
    injectTreatmentsRepository(instance, treatmentsRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNotificationAccountReceivedUseCase(instance, notificationAccountReceivedUseCaseProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectAccountRepository(FCMListenerService instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectDiskDataSource(FCMListenerService instance,
      ILegacyDiskDataSource diskDataSource) {
    instance.diskDataSource = diskDataSource;
  }

  public static void injectNotificationAccountReceivedUseCase(FCMListenerService instance,
      NotificationAccountReceivedUseCase notificationAccountReceivedUseCase) {
    instance.notificationAccountReceivedUseCase = notificationAccountReceivedUseCase;
  }

  public static void injectPreferencesManager(FCMListenerService instance,
      IPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectRepository(FCMListenerService instance, LegacyRepository repository) {
    instance.repository = repository;
  }

  public static void injectTreatmentsRepository(FCMListenerService instance,
      TreatmentsRepository treatmentsRepository) {
    instance.treatmentsRepository = treatmentsRepository;
  }
}
