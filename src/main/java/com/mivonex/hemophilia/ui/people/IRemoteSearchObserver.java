/*
 * Declares an empty generic interface with one type parameter and no methods.
 */
package com.mivonex.hemophilia.ui.people;

public interface IRemoteSearchObserver<T> {
}
