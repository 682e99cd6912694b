/*
 * One numbered single-choice question. `bind` shows "question X of Y", builds one
 * `PAOptionAnswerItem` per answer option and preselects the option that
 * `PA_EFFORT.matchesApiAndTitle` pairs with the default survey's intensity. Tapping an option
 * restyles every option, records `selectedValue` and forwards the answer to `onQuestionAnswered`.
 * `disableQuestion` shows the overlay and clears the choice, while `enableQuestion` only hides the
 * overlay. Both need `bind` to have run first.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.physical.PA_EFFORT
import com.mivonex.hemophilia.ui.physical.PAQuestion
import com.mivonex.hemophilia.utils.Strings

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

class PAQuestionOptionsItem(
    val questionId: Int,
    private val totalQuestions: Int,
    private val questionText: SpannableString,
    private val answerOptions: List<String>,
    private val onQuestionAnswered: (String) -> Unit = {},
    private val defaultSurvey: PASurveyModel?) : LayoutItem(
    Item.hash(questionId), R.layout.pa_questions_item), PAQuestion {

    lateinit var adapt: AdaptViewGroup
    lateinit var disabledView: View

    // Stays null until a default match or a tap sets it, and `hasOptionSelected` and
    // `optionSelected` both read it.
    override var selectedValue: String? = null
    override val optionSelected: String?
        get() = selectedValue

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val questionNumber: TextView = holder.requireView(R.id.question_number_tv)
        val text: TextView = holder.requireView(R.id.question_tv)
        val optionsContainer: ViewGroup = holder.requireView(R.id.activity_container)
        disabledView = holder.requireView(R.id.disable_view)

        questionNumber.text = Strings.get(R.string.label_common_question, questionId, totalQuestions)
        text.text = questionText

        adapt = AdaptViewGroup.init(optionsContainer)

        // Each option's index becomes its item id, so the ids run from 0 to n-1 inside this
        // container.
        adapt.setItems(answerOptions.withIndex().map {
            val intensity = defaultSurvey?.answers?.intensity
            // An empty or missing intensity selects nothing. If several options match, every one
            // of them is drawn checked, but `selectedValue` keeps the last match.
            val enabled = !intensity.isNullOrEmpty() &&
                    PA_EFFORT.matchesApiAndTitle(intensity.toString(), it.value)

            if(enabled) {
                selectedValue = it.value
            }
            // The callback uses `adapt`, which is assigned above, so it is set by the time a tap
            // can happen.
            PAOptionAnswerItem(it.index, it.value, enabled) { answer ->
                // Restyle all options so only the chosen one appears selected
                adapt.items().filterIsInstance<PAOptionAnswerItem>().map {
                    if (it.value == answer) {
                        it.changeToSelectedStyle()
                    } else {
                        it.changeToUnselectedStyle()
                    }
                }
                selectedValue = answer
                onQuestionAnswered(answer)
            }
        })
    }

    override fun hasOptionSelected(): Boolean {
        return selectedValue != null
    }

    // Clears the state and styles without calling `onQuestionAnswered`.
    private fun clearQuestion() {
        selectedValue = null
        adapt.items().filterIsInstance<PAOptionAnswerItem>().forEach {
            it.changeToUnselectedStyle()
        }
    }

    fun disableQuestion() {
        disabledView.visibility = View.VISIBLE
        clearQuestion()
    }

    // A choice cleared by `disableQuestion` stays cleared after the question is enabled again.
    fun enableQuestion() {
        disabledView.visibility = View.GONE
    }

}
