/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.mivonex.hemophilia.model.scan;

public abstract class ScanBaseType {}
