/*
 * Supplies UpdateLabTestUseCase by taking a LabTestRepository from its provider and passing it to
 * UseCaseModule.provideUpdateLabTestUseCase. The factory keeps only the module and the provider,
 * so every get() runs the module method again.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideUpdateLabTestUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<LabTestRepository> labTestRepositoryProvider;

  public UseCaseModule_ProvideUpdateLabTestUseCaseFactory(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    this.module = module;
    this.labTestRepositoryProvider = labTestRepositoryProvider;
  }

  @Override
	public UpdateLabTestUseCase get() {
    // The repository is fetched fresh for each call. If its provider throws, the module method is
    // not invoked.
    return provideUpdateLabTestUseCase(module, labTestRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUpdateLabTestUseCaseFactory create(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateLabTestUseCaseFactory(module, labTestRepositoryProvider);
  }

  public static UpdateLabTestUseCase provideUpdateLabTestUseCase(UseCaseModule instance,
      LabTestRepository labTestRepository) {
    // A null result from the module is turned into a NullPointerException before the cast.
    return (UpdateLabTestUseCase) Preconditions.checkNotNullFromProvides(instance.provideUpdateLabTestUseCase(labTestRepository));
  }
}
