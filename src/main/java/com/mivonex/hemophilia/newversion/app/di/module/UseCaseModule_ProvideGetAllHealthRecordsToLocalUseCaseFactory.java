/*
 * Supplies GetAllHealthRecordsToLocalUseCase instances from three dependencies: a
 * HealthRecordsRepository, an IPreferencesManager and a kotlinx CoroutineScope, each drawn from
 * its provider whenever get() runs. They go, with the stored UseCaseModule, to
 * provideGetAllHealthRecordsToLocalUseCase. Preconditions.checkNotNullFromProvides throws
 * NullPointerException if that method returns null.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.healthrecords.GetAllHealthRecordsToLocalUseCase;
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository;
import com.mivonex.hemophilia.utils.IPreferencesManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<HealthRecordsRepository> repositoryProvider;

  private final Provider<IPreferencesManager> preferencesProvider;

  /**
   * The CoroutineScope handed to the use case. Any work the use case launches in it lives as long
   * as that scope, not as long as the use case object.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory(UseCaseModule module,
      Provider<HealthRecordsRepository> repositoryProvider,
      Provider<IPreferencesManager> preferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public GetAllHealthRecordsToLocalUseCase get() {
    // Providers are queried in the order repository, preferences, scope. An exception from one
    // skips the rest and the module method.
    return provideGetAllHealthRecordsToLocalUseCase(module, repositoryProvider.get(), preferencesProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Static equivalent of the constructor, keeping the same parameter order.
   */
  public static UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory create(
      UseCaseModule module, Provider<HealthRecordsRepository> repositoryProvider,
      Provider<IPreferencesManager> preferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new UseCaseModule_ProvideGetAllHealthRecordsToLocalUseCaseFactory(module, repositoryProvider, preferencesProvider, applicationScopeProvider);
  }

  public static GetAllHealthRecordsToLocalUseCase provideGetAllHealthRecordsToLocalUseCase(
      UseCaseModule module, HealthRecordsRepository repository,
      IPreferencesManager preferencesManager, CoroutineScope applicationScope) {
    return (GetAllHealthRecordsToLocalUseCase) Preconditions.checkNotNullFromProvides(module.provideGetAllHealthRecordsToLocalUseCase(repository, preferencesManager, applicationScope));
  }
}
