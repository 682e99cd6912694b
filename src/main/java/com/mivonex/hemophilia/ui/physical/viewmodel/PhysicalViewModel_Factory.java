/*
 * Builds PhysicalViewModel instances for Dagger. Each get call pulls a PARepository from the
 * stored provider and passes it to newInstance, which runs the constructor. create is the static
 * way to wrap a provider in a new factory.
 */
package com.mivonex.hemophilia.ui.physical.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.newversion.data.repository.PARepository;

import javax.inject.Provider;

public final class PhysicalViewModel_Factory implements Factory {
  private final Provider<PARepository> paRepositoryProvider;

  public PhysicalViewModel_Factory(Provider<PARepository> paRepositoryProvider) {
    this.paRepositoryProvider = paRepositoryProvider;
  }

  @Override
  public PhysicalViewModel get() {
    return newInstance(paRepositoryProvider.get());
  }

  public static PhysicalViewModel_Factory create(Provider<PARepository> paRepositoryProvider) {
    return new PhysicalViewModel_Factory(paRepositoryProvider);
  }

  public static PhysicalViewModel newInstance(PARepository paRepository) {
    return new PhysicalViewModel(paRepository);
  }
}
