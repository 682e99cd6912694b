/*
 * Builds FeedViewModel instances for Dagger. Each get call pulls a repository, a pending-record
 * upload use case and a coroutine context from their providers and passes them, in that order, to
 * the constructor. The static create method wraps three providers in a new factory. newInstance
 * lets callers that already hold the three dependencies construct the view model directly.
 */
package com.mivonex.hemophilia.feed.viewmodel;

import dagger.internal.Factory;

import com.mivonex.hemophilia.domain.healthrecords.UploadPendingHealthRecordsUseCase;
import com.mivonex.hemophilia.newversion.data.repository.NewFeedRepository;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<NewFeedRepository> repositoryProvider;

  private final Provider<UploadPendingHealthRecordsUseCase> uploadPendingUseCaseProvider;

  private final Provider<CoroutineContext> coroutineContextProvider;

  public FeedViewModel_Factory(Provider<NewFeedRepository> repositoryProvider,
      Provider<UploadPendingHealthRecordsUseCase> uploadPendingUseCaseProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadPendingUseCaseProvider = uploadPendingUseCaseProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public FeedViewModel get() {
    // Each call asks all three providers afresh. Whether two view models share a dependency
    // therefore depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), uploadPendingUseCaseProvider.get(), coroutineContextProvider.get());
  }

  public static FeedViewModel_Factory create(Provider<NewFeedRepository> repositoryProvider,
      Provider<UploadPendingHealthRecordsUseCase> uploadPendingUseCaseProvider,
      Provider<CoroutineContext> coroutineContextProvider) {
    return new FeedViewModel_Factory(repositoryProvider, uploadPendingUseCaseProvider, coroutineContextProvider);
  }

  public static FeedViewModel newInstance(NewFeedRepository repository,
      UploadPendingHealthRecordsUseCase uploadPendingUseCase,
      CoroutineContext coroutineContext) {
    return new FeedViewModel(repository, uploadPendingUseCase, coroutineContext);
  }
}
