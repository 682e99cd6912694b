/*
 * Keeps constant strings in one place so they are spelled once.
 */
package com.mivonex.hemophilia.utils

/**
 * Names for the code checker's rules, used in @Suppress.
 */
object Constants {
    const val SUPPRESS_COMPLEXMETHOD = "ComplexMethod"
}
