/*
 * Builds SplashViewModel instances for Dagger from two providers. get resolves the use case and
 * the coroutine context on every call and passes them to the static newInstance, which holds the
 * only constructor call; create wraps the constructor for wiring code.
 */
package com.mivonex.hemophilia.ui.splash;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.splash.InitializeAppUseCase;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SplashViewModel_Factory implements Factory {
  private final Provider<InitializeAppUseCase> initializeAppUseCaseProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public SplashViewModel_Factory(Provider<InitializeAppUseCase> initializeAppUseCaseProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.initializeAppUseCaseProvider = initializeAppUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(initializeAppUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<InitializeAppUseCase> initializeAppUseCaseProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new SplashViewModel_Factory(initializeAppUseCaseProvider, coroutineContextProvider);
  }

  public static SplashViewModel newInstance(InitializeAppUseCase initializeAppUseCase,
      CoroutineContext coroutineContext) {
    // Arguments follow the constructor's order: use case first, then the coroutine context.
    return new SplashViewModel(initializeAppUseCase, coroutineContext);
  }
}
