/*
 * Declares an interface with one method that takes no arguments and returns nothing.
 */
package com.mivonex.hemophilia.broadcast;

public interface ILocalEventBus {
    void publishNewRecords();
}
