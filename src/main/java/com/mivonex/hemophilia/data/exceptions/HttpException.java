package com.mivonex.hemophilia.data.exceptions;

/**
 * Class used to represent a given response code
 * returned in a failed Http request
 *
 */
public final class HttpException extends Exception {

	/** The HTTP status code. */
	private final int mCode;

	/**
	 * Creates a new {@linkplain HttpException} instance with the given
	 * HTTP status code
	 *
	 * @param code
	 * 			the status code
	 */
	public HttpException(int code) {
		// The message includes the code; for example, 404 gives "HTTP 404 response code".
		super("HTTP " + code + " response code");

		// The code is stored as given, with no range check, so any int is kept.
		mCode = code;
	}

	/**
	 * Gets the status code returned by the server
	 *
	 * @return
	 * 		the status code
	 */
	public final int getResponseCode() {
		return mCode;
	}

	/**
	 * Variant of
	 * {@link com.mivonex.hemophilia.data.exceptions.HttpException#getResponseCode()}
	 *
	 * @return
	 * 		the status code
	 */
	public final int getStatusCode() {
		// This returns the same value as getResponseCode.
		return getResponseCode();
	}
}
