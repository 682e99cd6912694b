/*
 * Supplies DeleteLabTestUseCase instances by drawing a LabTestRepository from its provider on each
 * get() call and passing it to UseCaseModule.provideDeleteLabTestUseCase. A null return from the
 * module is rejected with NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.labtest.DeleteLabTestUseCase;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeleteLabTestUseCaseFactory implements Factory {
  private final UseCaseModule module;

  /**
   * The same repository type that the create-lab-test factory in this package consumes. Each get()
   * queries this provider anew, so whether the two use cases share a repository depends on that
   * provider.
   */
  private final Provider<LabTestRepository> labTestRepositoryProvider;

  public UseCaseModule_ProvideDeleteLabTestUseCaseFactory(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    this.module = module;
    this.labTestRepositoryProvider = labTestRepositoryProvider;
  }

  @Override
  public DeleteLabTestUseCase get() {
    return provideDeleteLabTestUseCase(module, labTestRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideDeleteLabTestUseCaseFactory create(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    return new UseCaseModule_ProvideDeleteLabTestUseCaseFactory(module, labTestRepositoryProvider);
  }

  public static DeleteLabTestUseCase provideDeleteLabTestUseCase(UseCaseModule module,
      LabTestRepository labTestRepository) {
    return (DeleteLabTestUseCase) Preconditions.checkNotNullFromProvides(module.provideDeleteLabTestUseCase(labTestRepository));
  }
}
