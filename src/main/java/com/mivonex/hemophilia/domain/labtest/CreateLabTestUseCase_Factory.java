/*
 * Creates CreateLabTestUseCase objects from a single LabTestRepository provider. The provider is
 * read only when get is called, so every get builds a new use case around whatever repository the
 * provider returns at that moment.
 */
package com.mivonex.hemophilia.domain.labtest;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class CreateLabTestUseCase_Factory implements Factory {
  private final Provider<LabTestRepository> repositoryProvider;

  @Override
  public CreateLabTestUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public CreateLabTestUseCase_Factory(Provider<LabTestRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CreateLabTestUseCase_Factory create(Provider<LabTestRepository> repositoryProvider) {
    return new CreateLabTestUseCase_Factory(repositoryProvider);
  }

  public static CreateLabTestUseCase newInstance(LabTestRepository repository) {
    return new CreateLabTestUseCase(repository);
  }
}
