package com.mivonex.hemophilia.data.operations;

import android.content.Context;
import android.os.Bundle;

import com.mivonex.hemophilia.data.exceptions.ConnectivityException;
import com.mivonex.hemophilia.data.exceptions.WrongTypeException;
import com.mivonex.hemophilia.newversion.data.exception.ApiException;

import kotlin.coroutines.Continuation;

/**
 * An interface defining the data-layer request execution
 */
public interface Operation{
	/**
	 * These are shared key names for request parameters and intent extras. The private constructor
	 * means INSTANCE is the only instance.
	 */
	final public static class Constants {
		public static final Constants INSTANCE = new Constants();

		private Constants() {}

		/**
		 * The strings below are the keys themselves, so changing one changes the key that every
		 * reader and writer uses.
		 */
		public static final String PARAM_LIMIT = "limit";
		public static final String PARAM_TYPE = "type";
		public static final String PARAM_START_TIME = "tstart";
		public static final String PARAM_END_TIME = "tend";
		public static final String PARAM_UPDATED_SINCE = "timestamp";

		//Intent Extras Keys
		public static final String EXTRA_IS_SUCCESS = "result_is_success";
		/**
		 * The extras below are read back by key, so a result stored under one key cannot be found
		 * under another.
		 */
		public static final String EXTRA_MESSAGE = "extra_message";

		public static final String EXTRA_REQUEST_TYPE = "request_type";
		public static final String EXTRA_CONTACT = "extra_contact";
		public static final String EXTRA_USERNAME = "extra_username";

		/**
		 * -1 marks a record that was not inserted. Keep it outside the range of ids a successful
		 * insert can return.
		 */
		public static final long RECORD_NOT_INSERTED_LONG = -1;
	}

    /**
     * Executes the given request as a suspending call.
     *
     * @param context       the Android context
     * @param request       an {@link com.mivonex.hemophilia.data.operations.OperationRequest}
     *                      instance to be executed based on the request type
     * @param continuation  the coroutine continuation
     */
    Object executeRequest(
            Context context,
            OperationRequest request,
            Continuation<? super Bundle> continuation
    )
            throws ConnectivityException, WrongTypeException, ApiException;

}
