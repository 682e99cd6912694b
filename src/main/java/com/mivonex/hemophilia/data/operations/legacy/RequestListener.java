package com.mivonex.hemophilia.data.operations.legacy;

import android.os.Bundle;

import com.mivonex.hemophilia.data.operations.OperationRequest;

import java.util.EventListener;

/**
 * Listener interface which should be implemented to receive messages
 * coming back from the Data Layer
 */
public interface RequestListener extends EventListener {

    /**
     * Called when a request fails with a connection error
     *
     * @param request
     *            the OperationRequest request that failed
     * @param resultCode
     *            the error code
     */
    void onRequestConnectionError(
            OperationRequest request,
            int resultCode
    );

    /**
     * Called when an Exception occurred during request execution
     *
     * @param request   the OperationRequest that caused the Exception
     * @param e         the exception
     */
    void onRequestCustomError(
            OperationRequest request,
            Exception e
    );

    /**
     * Listener responsible for receiving a
     * {@link com.mivonex.hemophilia.data.operations.OperationRequest}'s
     * result and pass it back for processing by the client
     *
     * @param request       the OperationRequest which was previously dispatched
     * @param resultData    the Bundle containing the request's result
     */
    void onRequestFinished(OperationRequest request, Bundle resultData);
}
