/*
 * Wraps one LabTestRepository provider and turns each get call into a new DeleteLabTestUseCase.
 * Building the factory does not resolve the repository, and newInstance can be called directly
 * with a repository already in hand.
 */
package com.mivonex.hemophilia.domain.labtest;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class DeleteLabTestUseCase_Factory implements Factory {
  private final Provider<LabTestRepository> repositoryProvider;

  @Override
  public DeleteLabTestUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public DeleteLabTestUseCase_Factory(Provider<LabTestRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteLabTestUseCase_Factory create(Provider<LabTestRepository> repositoryProvider) {
    return new DeleteLabTestUseCase_Factory(repositoryProvider);
  }

  public static DeleteLabTestUseCase newInstance(LabTestRepository repository) {
    return new DeleteLabTestUseCase(repository);
  }
}
