/*
 * An abstract class with no members; it cannot be instantiated by itself.
 */
package com.mivonex.hemophilia.utils;

public abstract class ClassUtilsMarkerG {
}
