/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.mivonex.hemophilia.newversion.ui.base;

public interface SnackbarTopListener {
}
