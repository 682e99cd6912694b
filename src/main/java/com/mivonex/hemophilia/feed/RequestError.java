/*
 * Mutable holder that pairs an integer error code with a message, written through setters and read
 * through getters.
 */
package com.mivonex.hemophilia.feed;

public class RequestError {

    /**
     * Callers can compare getCodeError() against this constant. Until a setter runs, the code is 0
     * and the message is null.
     */
    public static final int ERROR_NO_INTERNET = 1000;

    int codeError;
    String errorMessage;

    public int getCodeError() {
        return codeError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCodeError(int codeError) {
        this.codeError = codeError;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
