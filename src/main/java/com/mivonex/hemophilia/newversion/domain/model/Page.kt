/*
 * Describes one page: its display strings, its jump and disable rules, and its questions, with a
 * type string that three boolean checks test.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Page(val id: String = "",
                val imageUrl: String = "",
                val instructions: String = "",
                val jumpIf: List<JumpIf> = ArrayList(),
                val disableIf: List<DisableIf> = ArrayList(),
                val questions: List<Question> = ArrayList(),
                val text: String = "",
                val title: String = "",
                val type: String = "",
                val footnote: String = "") : Serializable {

    /**
     * Each check puts the constant first and uses ==, so the type must match exactly, case
     * included.
     */
    val isTypeInstructions: Boolean
        get() = TYPE_INSTRUCTIONS == type

    val isTypeQuestion: Boolean
        get() = TYPE_QUESTION == type

    val isTypeFinal: Boolean
        get() = TYPE_FINAL == type

    /**
     * A type matching none of these makes all three checks false, for example the empty default.
     */
    companion object {
        val TYPE_INSTRUCTIONS = "instructions"
        val TYPE_QUESTION = "questions"
        val TYPE_FINAL = "final"
    }
}
