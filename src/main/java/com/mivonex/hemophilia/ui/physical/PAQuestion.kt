package com.mivonex.hemophilia.ui.physical

/**
 * Implemented by questions that report their selected option as a string.
 */
interface PAQuestion {
    var selectedValue: String?
    val optionSelected: String?
    fun hasOptionSelected(): Boolean
}
