/*
 * Models one question whose type string decides which payload matters: choices, multiple, freeText
 * or scale. Each isType method compares one companion constant with type, so an empty or unknown
 * type makes every check false.
 */
package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

/**
 * Every property has a default, so a Question can be built with no arguments, with empty lists and
 * null payloads.
 */
data class Question(
    val choices: List<Choice> = mutableListOf(),
    val multiple: List<Multiple> = mutableListOf(),
    val freeText: FreeText? = null,
    val scale: Scale? = null,
    val id: String = "",
    val text: String = "",
    val preface: String = "",
    val type: String = ""
): Serializable {

    /**
     * Matching is exact and case-sensitive; the phone type must be spelled "tel".
     */
    companion object {
        val TYPE_FINAL = "final"
        val TYPE_CHOICES = "choices"
        val TYPE_CHOICES_HORIZONTAL = "choices_horizontal"
        val TYPE_MULTI_CHOICES = "multiple"
        val TYPE_FREE_TEXT = "freeText"
        val TYPE_SCALE = "scale"
        val TYPE_NUMBER = "number"
        val TYPE_EMAIL = "email"
        val TYPE_PHONE = "tel"
        val TYPE_DATE = "date"

    }

    fun isTypeFinal(): Boolean {
        return TYPE_FINAL == type
    }

    fun isTypeChoice(): Boolean {
        return TYPE_CHOICES == type
    }

    fun isTypeChoiceHorizontal(): Boolean {
        return TYPE_CHOICES_HORIZONTAL == type
    }

    fun isTypeMultiChoice(): Boolean {
        return TYPE_MULTI_CHOICES == type
    }

    fun isTypeFreeText(): Boolean {
        return TYPE_FREE_TEXT == type
    }

    fun isTypeScale(): Boolean {
        return TYPE_SCALE == type
    }

    fun isTypeNumber(): Boolean {
        return TYPE_NUMBER == type
    }

    fun isTypeEmail(): Boolean {
        return TYPE_EMAIL == type
    }

    fun isTypePhone(): Boolean {
        return TYPE_PHONE == type
    }

    fun isTypeDate(): Boolean {
        return TYPE_DATE == type
    }

}
