package com.mivonex.hemophilia.ui.physical

import java.util.HashMap

/**
 * Implemented by questions whose answer is a map of selected values.
 */
interface PAHashQuestion {
    var selectedValues: HashMap<String, Boolean>
    val optionsSelected: HashMap<String, Boolean>
    fun hasOptionSelected(): Boolean
}
