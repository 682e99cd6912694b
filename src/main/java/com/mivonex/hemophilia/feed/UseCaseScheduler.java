/*
 * Contract for running a use case's work and sending either its response or its error to a
 * UseCaseCallback.
 */
package com.mivonex.hemophilia.feed;

public interface UseCaseScheduler {
    void execute(Runnable runnable);
    void notifyResponse(final UseCase.ResponseValue response, final UseCase.UseCaseCallback useCaseCallback);
    void onError(final UseCase.ResponseValue response, final UseCase.UseCaseCallback useCaseCallback);
}
