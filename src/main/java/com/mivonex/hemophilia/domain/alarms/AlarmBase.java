/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.mivonex.hemophilia.domain.alarms;

public abstract class AlarmBase {}
