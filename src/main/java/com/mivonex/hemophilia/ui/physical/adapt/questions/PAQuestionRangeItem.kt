/*
 * Renders one numbered physical-activity question whose answers are a row of range options, shown
 * as circles for days per week or rounded rectangles for minutes per session. bind fills the
 * header and question text, then builds one option item per entry of answerOptions, preselecting
 * the answer found in defaultSurvey. Each option's click lambda restyles its siblings, stores
 * selectedValue and calls onQuestionAnswered. optionSelected maps localized minute labels back to
 * stored codes, and disableQuestion and enableQuestion depend on bind having run first.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.ui.physical.PAQuestion
import com.mivonex.hemophilia.utils.Strings

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

// PA question whose answers are ranges: days per week or minutes per session

class PAQuestionRangeItem(
    val questionId: Int,
    private val totalQuestions: Int,
    private val questionText: SpannableString,
    private val showHeader: Boolean,
    private val backgroundType: BG_PA_RANGE_TYPE,
    private val answerOptions: List<String>,
    private val onQuestionAnswered: (String) -> Unit = {},
    private val defaultSurvey: PASurveyModel?
) : LayoutItem(Item.hash(questionId), R.layout.p_a_question_with_ranges), PAQuestion {

    // Recreated on every bind; the option click lambdas read this field at click time, so they
    // restyle the items of the latest group.
    lateinit var adapt: AdaptViewGroup
    // Set in bind, so disableQuestion and enableQuestion throw
    // UninitializedPropertyAccessException if called before it.
    lateinit var disabledView: View
    // Raw answer: the tapped label or the stored default; null means unanswered.
    override var selectedValue: String? = null

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val questionNumberTv = holder.requireView<TextView>(R.id.itemPASurveyHeaderTitle)
        val questionTextTv = holder.requireView<TextView>(R.id.itemPASurveyHeaderDescription)
        val answersGroup = holder.requireView<ViewGroup>(R.id.answersGroup)
        val headerSection = holder.requireView<ViewGroup>(R.id.headerSection)
        val headerDescription = holder.requireView<TextView>(R.id.headerSectionDescription)
        disabledView = holder.requireView(R.id.questionDisable)

        questionNumberTv.text = Strings.get(R.string.pa_question_number, questionId, totalQuestions)
        questionTextTv.text = questionText

        if (showHeader) {
            headerSection.visibility = View.VISIBLE
            val headerDescriptionText = Strings.get(R.string.pa_question_section_1)
            val headerDescriptionUnderline = Strings.get(R.string.pa_question_1_underline_placeholder)
            val headerDescriptionSpan = SpannableString(headerDescriptionText)
            // Bolds the first occurrence of the placeholder in the section text; for example,
            // index 12 with a 5-character placeholder spans 12 to 17, capped at the text length.
            val headerDescriptionIndex = headerDescriptionText.indexOf(headerDescriptionUnderline)
            if (headerDescriptionIndex != -1) {
                headerDescriptionSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    headerDescriptionIndex,
                    (headerDescriptionIndex + headerDescriptionUnderline.length).coerceAtMost(headerDescriptionText.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // If a translation lacks the placeholder, the header is shown without bold and the
                // mismatch is only reported to Crashlytics, not thrown.
                Firebase.crashlytics.log("PAQuestionRangeItem: '$headerDescriptionUnderline' not found in '$headerDescriptionText'")
                Firebase.crashlytics.recordException(
                    Error(
                        "PAQuestionRangeItem translation can be wrong. setSpan() will not work.\n" +
                            "This will NOT CRASH THE APP but we should check translations.\n" +
                            "Check: 'pa_question_section_1', 'pa_question_1_underline_placeholder' and 'pa_question_1'"
                    )
                )
            }
            headerDescription.text = headerDescriptionSpan
        } else {
            headerSection.visibility = View.GONE
        }

        // Each bind builds a fresh group whose initial selection comes only from defaultSurvey,
        // not from earlier taps.
        adapt = AdaptViewGroup.init(answersGroup)
        adapt.setItems(answerOptions.mapIndexed { index, value ->
            when (backgroundType) {
                BG_PA_RANGE_TYPE.CIRCLE -> {
                    val daysPerWeek = defaultSurvey?.answers?.daysPerWeek
                    // Compared as text, so a stored 3 preselects only the option labelled exactly
                    // "3".
                    val isSelected = daysPerWeek != null && value == daysPerWeek.toString()
                    if (isSelected) {
                        selectedValue = daysPerWeek.toString()
                        // Reports the default answer during bind, so each rebind repeats the call.
                        onQuestionAnswered(daysPerWeek.toString())
                    }
                    PARangeAnswerCircleOptionItem(index, value, isSelected) {
                        // Single choice: the tapped item gets the selected style and every other
                        // circle item the unselected one, matched by label.
                        val selectedValueItems = adapt.items().filterIsInstance<PARangeAnswerCircleOptionItem>()
                        selectedValueItems.forEach {
                            if (it.value == value) {
                                it.changeToSelectedStyle()
                            } else {
                                it.changeToUnselectedStyle()
                            }
                        }
                        selectedValue = value
                        onQuestionAnswered(value)
                    }
                }
                BG_PA_RANGE_TYPE.RECT_ROUNDED -> {
                    val minutesPerSession = defaultSurvey?.answers?.minutesPerSession
                    // Matches the exact label, or the localized 90-or-more label when the stored
                    // code is "90+" via is90MoreAnswer.
                    val isSelected = minutesPerSession != null && (value == minutesPerSession || is90MoreAnswer(value, minutesPerSession))
                    if (isSelected) {
                        // Holds the stored code (for example "90+"), not the label.
                        // optionSelected passes it through unchanged.
                        selectedValue = minutesPerSession.toString()
                        onQuestionAnswered(minutesPerSession.toString())
                    }
                    PARangeAnswerSquareOptionItem(index, value, isSelected) {
                        val selectedValueItems = adapt.items().filterIsInstance<PARangeAnswerSquareOptionItem>()
                        selectedValueItems.forEach {
                            if (it.value == value) {
                                it.changeToSelectedStyle()
                            } else {
                                it.changeToUnselectedStyle()
                            }
                        }
                        selectedValue = value
                        onQuestionAnswered(value)
                    }
                }
            }
        })
    }

    // Unselects only rounded-rectangle items; circle items keep their current style.
    private fun clearQuestion() {
        selectedValue = null
        adapt.items().filterIsInstance<PARangeAnswerSquareOptionItem>().forEach {
            it.changeToUnselectedStyle()
        }
    }

    private fun is90MoreAnswer(value: String, defaultSurveyValue: String): Boolean {
        return value == Strings.get(R.string.pa_question_2_90_more_answer) && defaultSurveyValue == ANSWER_90_OR_MORE_VALUE
    }

    // Drops any answer, so hasOptionSelected turns false until a new tap.
    fun disableQuestion() {
        disabledView?.visibility = View.VISIBLE
        clearQuestion()
    }

    fun enableQuestion() {
        disabledView?.visibility = View.GONE
    }

    override fun hasOptionSelected(): Boolean {
        return selectedValue != null
    }

    // Turns a minute label into its stored code, for example the localized 30-minute label into
    // "30"; day values and codes such as "90+" pass through unchanged.
    override val optionSelected: String? get() {
        return when (selectedValue) {
            Strings.get(R.string.pa_question_2_90_more_answer) -> ANSWER_90_OR_MORE_VALUE
            Strings.get(R.string.pa_question_2_60_min_answer) -> ANSWER_60_VALUE
            Strings.get(R.string.pa_question_2_30_min_answer) -> ANSWER_30_VALUE
            Strings.get(R.string.pa_question_2_15_min_answer) -> ANSWER_15_VALUE
            else -> selectedValue
        }
    }

    // Picks both the option shape and the defaultSurvey field used for preselection: CIRCLE reads
    // daysPerWeek and RECT_ROUNDED reads minutesPerSession.
    enum class BG_PA_RANGE_TYPE {
        CIRCLE,
        RECT_ROUNDED
    }

    companion object {
        const val ANSWER_15_VALUE = "15"
        const val ANSWER_30_VALUE = "30"
        const val ANSWER_60_VALUE = "60"
        const val ANSWER_90_OR_MORE_VALUE = "90+"
    }
}
