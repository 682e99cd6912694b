/*
 * Supplies CreateLabTestUseCase instances by taking one LabTestRepository from its provider on
 * each get() call and handing it to UseCaseModule.provideCreateLabTestUseCase. A null result from
 * the module raises NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package com.mivonex.hemophilia.newversion.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mivonex.hemophilia.domain.labtest.CreateLabTestUseCase;
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCreateLabTestUseCaseFactory implements Factory {
  private final UseCaseModule module;

  private final Provider<LabTestRepository> labTestRepositoryProvider;

  public UseCaseModule_ProvideCreateLabTestUseCaseFactory(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    this.module = module;
    this.labTestRepositoryProvider = labTestRepositoryProvider;
  }

  @Override
  public CreateLabTestUseCase get() {
    // The repository provider is queried on every call and nothing is cached here. Whether callers
    // share one repository or one use case therefore depends on that provider and on the module
    // method.
    return provideCreateLabTestUseCase(module, labTestRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideCreateLabTestUseCaseFactory create(UseCaseModule module,
      Provider<LabTestRepository> labTestRepositoryProvider) {
    return new UseCaseModule_ProvideCreateLabTestUseCaseFactory(module, labTestRepositoryProvider);
  }

  public static CreateLabTestUseCase provideCreateLabTestUseCase(UseCaseModule module,
      LabTestRepository labTestRepository) {
    return (CreateLabTestUseCase) Preconditions.checkNotNullFromProvides(module.provideCreateLabTestUseCase(labTestRepository));
  }
}
