/*
 * Dagger factory for ScanViewModel. get pulls a fresh ScanRepository and CoroutineContext from the
 * providers on every call and passes them to newInstance, so each call yields a new view model.
 * The static create and newInstance let other wiring code build the factory or the view model
 * directly.
 */
package com.mivonex.hemophilia.newversion.ui.scanComponent;

import com.mivonex.hemophilia.newversion.data.repository.ScanRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public ScanViewModel_Factory(Provider<ScanRepository> scanRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ScanViewModel get() {
    // Provider values are passed in the order of the ScanViewModel constructor parameters:
    // repository first, then coroutine context.
    return newInstance(scanRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static ScanViewModel_Factory create(Provider<ScanRepository> scanRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new ScanViewModel_Factory(scanRepositoryProvider, coroutineContextProvider);
  }

  public static ScanViewModel newInstance(ScanRepository scanRepository,
      CoroutineContext coroutineContext) {
    return new ScanViewModel(scanRepository, coroutineContext);
  }
}
