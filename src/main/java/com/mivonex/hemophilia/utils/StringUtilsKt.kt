/*
 * Capitalization extensions: capitalizeWords lowercases each space-separated word, then uppercases
 * its first letter, so "hELLO wORLD" gives "Hello World".
 */
@file:JvmName("StringUtilsKt")

package com.mivonex.hemophilia.utils

fun String.capitalize(): String {
    val sb = StringBuilder()
    if (length > 0) {
        sb.append(get(0).uppercaseChar())
        sb.append(substring(1))
    }
    return sb.toString()
}

fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.lowercase().capitalize() }
