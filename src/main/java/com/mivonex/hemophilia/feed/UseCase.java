/*
 * Abstract base for request-driven work. A caller stores request values and a callback through
 * setters, then run() passes the stored values to the subclass's executeUseCase.
 */
package com.mivonex.hemophilia.feed;

public abstract class UseCase<Q extends UseCase.RequestValues,
        P extends UseCase.ResponseValue> {

    /**
     * Null until setRequestValues is called, and run() passes along whatever is stored, including
     * null.
     */
    private RequestValues requestValues;

    private UseCaseCallback useCaseCallback;

    protected abstract void executeUseCase(RequestValues requestValues);

    /**
     * Package-private, so only classes in the feed package can start execution.
     */
    void run() {
        executeUseCase(requestValues);
    }

    public void setRequestValues(RequestValues requestValues) {
        this.requestValues = requestValues;
    }

    public void setUseCaseCallback(UseCaseCallback useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R r);
        void onError(Object error);
    }
}
