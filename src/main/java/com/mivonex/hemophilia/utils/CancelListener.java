/*
 * Callback with a single method, onAcceptCancel, for code that must react once a cancellation has
 * been accepted.
 */
package com.mivonex.hemophilia.utils;

public interface CancelListener {

    void onAcceptCancel();

}
