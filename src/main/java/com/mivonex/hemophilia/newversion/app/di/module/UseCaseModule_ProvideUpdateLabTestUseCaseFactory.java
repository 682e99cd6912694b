package com.mivonex.hemophilia.newversion.app.di.module;

import E3.b_2;
import E3.e_2;

import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

/**
 * Factory for UpdateLabTestUseCase with a single LabTestRepository dependency.
 */
public final class UseCaseModule_ProvideUpdateLabTestUseCaseFactory implements b_2 {
  private final UseCaseModule module;

  private final Provider<LabTestRepository> labTestRepositoryProvider;

  public UseCaseModule_ProvideUpdateLabTestUseCaseFactory(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    this.module = module;
    this.labTestRepositoryProvider = labTestRepositoryProvider;
  }

  @Override
	public UpdateLabTestUseCase get() {
    // The repository is looked up at every call, never at construction.
    return provideUpdateLabTestUseCase(module, labTestRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideUpdateLabTestUseCaseFactory create(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    return new UseCaseModule_ProvideUpdateLabTestUseCaseFactory(module, labTestRepositoryProvider);
  }

  public static UpdateLabTestUseCase provideUpdateLabTestUseCase(UseCaseModule instance,
      LabTestRepository labTestRepository) {
    // Static form for callers that already hold a LabTestRepository.
    return (UpdateLabTestUseCase) e_2.d(instance.provideUpdateLabTestUseCase(labTestRepository));
  }
}
