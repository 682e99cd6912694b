package com.mivonex.hemophilia.newversion.domain.model

import java.io.Serializable

data class Survey(

    var answers: MutableList<Answer> = ArrayList(),   // Array of answers from the user
    val channel: String = "",                         // Channel
    val dateOffset: String = "",
    val id: Int = 0,                                  // Id of the survey
    val locale: String = "",                          // Locale of the survey
    val pages: List<Page> = ArrayList(),              // Array of Pages with questions
    val title: String = "",                           // Title of the survey
    val username: String = "",                        // Username string
    val timestamp: Long = 0,
    val completed: Boolean = false,
    val webUrl: String = "",
    val imageUrl: String = "" // Image URL
): Serializable {

    // Get the amount of questions
    fun numQuestions(): Int {
        var count = 0
        // Totals questions over every page; no pages gives 0.
        for (page in this.pages) {
            count += page.questions.size
        }
        return count
    }

    // Get the amount of questions answered
    fun numQuestionsAnswered(): Int {
        // Counts answer entries, not distinct questions, so repeated answers can make this exceed
        // numQuestions().
        return this.answers.size
    }

}
