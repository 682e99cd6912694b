/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivonex.hemophilia;

public class DataBindingTriggerClass {
}
