/*
 * Produces UpdateLabTestUseCase objects from a deferred LabTestRepository. create and the
 * constructor only keep the provider; get resolves it on each call and passes the result to
 * newInstance, so no use case is cached.
 */
package com.mivonex.hemophilia.domain.labtest;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository;

import javax.inject.Provider;

public final class UpdateLabTestUseCase_Factory implements Factory {
  private final Provider<LabTestRepository> repositoryProvider;

  @Override
  public UpdateLabTestUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public UpdateLabTestUseCase_Factory(Provider<LabTestRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UpdateLabTestUseCase_Factory create(Provider<LabTestRepository> repositoryProvider) {
    return new UpdateLabTestUseCase_Factory(repositoryProvider);
  }

  public static UpdateLabTestUseCase newInstance(LabTestRepository repository) {
    return new UpdateLabTestUseCase(repository);
  }
}
