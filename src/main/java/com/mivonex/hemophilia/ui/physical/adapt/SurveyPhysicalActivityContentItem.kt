/*
 * Builds a four-question physical activity survey inside one list item and decides when its finish
 * button may be pressed. bind styles the question texts with spans, installs the question items
 * into an AdaptViewGroup and wires their answer callbacks to checks in this class. Each check
 * reads the current selections back from the installed items and combines them with a month window
 * taken from the existing survey's exercise date or from the deeplink date. The adapt and button
 * fields are set in bind, so every callback and helper relies on bind having run first.
 */
package com.mivonex.hemophilia.ui.physical.adapt

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyActivityAnswer
import com.mivonex.hemophilia.model.physical.PASurveyAnswers
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.physical.PA_EFFORT
import com.mivonex.hemophilia.model.physical.PA_MINUTES_SESSION
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.physical.PAHashQuestion
import com.mivonex.hemophilia.ui.physical.PAQuestion
import com.mivonex.hemophilia.ui.physical.adapt.questions.PAQuestionOptionsItem
import com.mivonex.hemophilia.ui.physical.adapt.questions.PAQuestionRangeItem
import com.mivonex.hemophilia.ui.physical.adapt.questions.PAQuestionSearchItem
import com.mivonex.hemophilia.utils.CenteredImageSpan
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.activity
import com.mivonex.hemophilia.utils.views.HPButton

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup

import java.util.Calendar

/**
 * The id is hashed to form the item id. When defaultSurvey is null the item treats the survey as
 * new, and dateFromDeeplink (if non-empty) sets the allowed month.
 */
class SurveyPhysicalActivityContentItem(
    private val id: Int,
    private val defaultSurvey: PASurveyModel?,
    private val dateFromDeeplink: String?,
    private val onFinishAndSaveClicked: (PASurveyAnswers) -> Unit,
    private val onShowActionExpiredDialog: () -> Unit
) : LayoutItem(Item.hash(id), R.layout.item_survey_pa_content) {
    /**
     * Set in bind. The helpers below read answers from its items, so calling any of them before
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var adapt: AdaptViewGroup
    private lateinit var button: HPButton

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val adaptHolder = holder.requireView(R.id.item_pa_adapt_holder) as ViewGroup
        button = holder.requireView(R.id.item_pa_finish_button) as HPButton
        val scrollView = holder.requireView(R.id.item_survey_pa_content_scroll) as ScrollView

        // Get strings
        val firstQuestionText = SpannableString(Strings.get(R.string.survey_pa_first_question))
        val secondQuestionText = SpannableString(Strings.get(R.string.survey_pa_second_question))
        val thirdQuestionText = SpannableString(Strings.get(R.string.survey_pa_third_question))
        val fourthQuestionText = SpannableString(Strings.get(R.string.survey_pa_fourth_question))
        val firstQuestionFirstPartBoldUnderlined = Strings.get(R.string.survey_pa_first_question_underline)
        val fourthQuestionTextPartBold = Strings.get(R.string.survey_pa_fourth_question_underline)

        // Bold first question up to its question mark and underline its highlighted text
        firstQuestionText.apply {
            // Finds the first ASCII or full-width question mark. The bold span ends just before
            // it, so the mark itself stays regular; for "Days?" the mark is at 4 and bold covers 0
            // to 3.
            val finalIndex = firstQuestionText.indexOfFirst { it == '?' || it == '\uff1f' }
            if (finalIndex != -1) {
                setSpan(StyleSpan(Typeface.BOLD), 0, finalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only the first occurrence is underlined. If the phrase is missing, no underline is
            // added and the bold span is kept.
            val dailyIndex = firstQuestionText.indexOf(firstQuestionFirstPartBoldUnderlined)
            if (dailyIndex != -1) {
                setSpan(
                    UnderlineSpan(),
                    dailyIndex,
                    dailyIndex + firstQuestionFirstPartBoldUnderlined.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Bold second question
        secondQuestionText.setSpan(StyleSpan(Typeface.BOLD), 0, secondQuestionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Bold third question
        thirdQuestionText.setSpan(StyleSpan(Typeface.BOLD), 0, thirdQuestionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Bold first and underline second part of fourth question
        fourthQuestionText.apply {
            val finalIndex = fourthQuestionText.indexOfFirst { it == '?' || it == '\uff1f' }
            if (finalIndex != -1) {
                setSpan(StyleSpan(Typeface.BOLD), 0, finalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val dailyIndex = fourthQuestionText.indexOf(fourthQuestionTextPartBold)
            if (dailyIndex != -1) {
                setSpan(
                    UnderlineSpan(),
                    dailyIndex,
                    dailyIndex + fourthQuestionTextPartBold.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Show an icon in place of the text between the brackets
            val startImageIndex = fourthQuestionText.indexOf("[")
            // Both brackets must exist with the closing one after the opening one. The image
            // covers only the text strictly between them, so for "tap [x]" (start 4, end 6) the
            // span covers index 5 and the brackets stay visible.
            val endImageIndex = fourthQuestionText.indexOf("]")
            if (startImageIndex != -1 && endImageIndex > startImageIndex) {
                val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    adaptHolder.context,
                    R.drawable.ic_pencil
                )
                // Converts 20 dp to pixels; at density 2.75 the icon is 55 by 55 px.
                val d: Int = (20 * adaptHolder.context.resources.displayMetrics.density).toInt()
                drawable!!.setBounds(0, 0, d, d)
                val imageSpan = CenteredImageSpan(drawable)
                setSpan(
                    imageSpan,
                    startImageIndex + 1,
                    endImageIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Render questions
        adapt = AdaptViewGroup.init(adaptHolder)
        // The helpers below pick answers by position from the items filtered by PAQuestion and
        // PAHashQuestion, so reordering this list changes which answer each position yields. The
        // first question offers "0" to "7", and onFirstQuestionAnswered compares against "0".
        adapt.setItems(
            listOf(
                PAQuestionRangeItem(
                    questionId = 1,
                    totalQuestions = 4,
                    questionText = firstQuestionText,
                    showHeader = true,
                    backgroundType = PAQuestionRangeItem.BG_PA_RANGE_TYPE.CIRCLE,
                    answerOptions = (0..7).map { it.toString() },
                    onQuestionAnswered = ::onFirstQuestionAnswered,
                    defaultSurvey = defaultSurvey,
                ),
                PAQuestionOptionsItem(
                    questionId = 2,
                    totalQuestions = 4,
                    questionText = secondQuestionText,
                    answerOptions = PA_EFFORT.entries.map { it.title },
                    onQuestionAnswered = ::onQuestionAnswered,
                    defaultSurvey = defaultSurvey,
                ),
                PAQuestionRangeItem(
                    questionId = 3,
                    totalQuestions = 4,
                    questionText = thirdQuestionText,
                    showHeader = false,
                    backgroundType = PAQuestionRangeItem.BG_PA_RANGE_TYPE.RECT_ROUNDED,
                    answerOptions = PA_MINUTES_SESSION.entries.map { it.title },
                    onQuestionAnswered = ::onQuestionAnswered,
                    defaultSurvey = defaultSurvey,
                ),
                PAQuestionSearchItem(
                    questionId = 4,
                    totalQuestions = 4,
                    questionText = fourthQuestionText,
                    previousActivities = emptyList(),
                    answerOptions = PhysicalActivityType.entries,
                    onQuestionAnswered = ::onQuestionAnswered,
                    defaultSurvey = defaultSurvey,
                    onSearchClick = {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The 200 ms delay posted on the main looper gives the layout time to
                            // change before the scroll view jumps to the bottom.
                            scrollView.fullScroll(View.FOCUS_DOWN)
                        }, 200)
                    },
                    onSearching = {
                        Handler(Looper.getMainLooper()).postDelayed({
                            scrollView.fullScroll(View.FOCUS_DOWN)
                        }, 200)
                    }
                )
            )
        )

        // The answers are built and handed over before the keyboard is hidden.
        button.setOnClickListener {
            val answers = createPASurveyAnswers()
            onFinishAndSaveClicked.invoke(answers)
            KeyboardUtil.hide(button.activity)
        }

        // Runs after the items are installed, so the dialog can appear on top of a fully built
        // survey.
        showExpiredDialogIfNeeded(dateFromDeeplink)
    }

    /**
     * Returns true only when the exercise date falls in the calendar month before today's, and
     * false for null or empty input. Setting the day to 1 first makes the reference date the first
     * of the previous month; on 31 March it becomes 1 February.
     */
    private fun canEnableSaveButtonWithExerciseDate(exerciseDate: String?): Boolean {
        if (exerciseDate == null || exerciseDate.isEmpty()) return false

        val currentDate = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        }
        val dateToCompare = MHDateUtils.parseDateAsCalendar(exerciseDate)

        return MHDateUtils.isSameMonthAndYear(currentDate, dateToCompare)
    }

    /**
     * Moves the survey date back one month and reuses the exercise-date check, so this is true
     * when the survey date falls in the current month. Today in May with a survey date of 10 May
     * gives 10 April, which matches April.
     */
    private fun canEnableSaveButtonWithSurveyDate(surveyDate: String?): Boolean {
        if (surveyDate == null || surveyDate.isEmpty()) return false

        val calendar = MHDateUtils.parseDateAsCalendar(surveyDate)
        calendar.add(Calendar.MONTH, -1)
        val date = MHDateUtils.toIso8601LocalDate(calendar)

        return canEnableSaveButtonWithExerciseDate(date)
    }

    private fun checkAllRequiredQuestionsAnswered() {
        val listOptionsAndRanges = adapt.items().filterIsInstance<PAQuestion>()
        val listChips = adapt.items().filterIsInstance<PAHashQuestion>()
        // If either list is empty, nothing changes and the button keeps its state.
        if (listOptionsAndRanges.isNotEmpty() && listChips.isNotEmpty()) {
            // toInt assumes a numeric option, which the "0" to "7" range provides. Intensity
            // becomes the raw value rather than the displayed title.
            val question1 = listOptionsAndRanges[0].optionSelected?.toInt()
            val question2 = createIntensityAnswer(listOptionsAndRanges[1].optionSelected)
            val question3 = listOptionsAndRanges[2].optionSelected
            val question4 = createActivitiesAnswer(listChips[0].selectedValues)

            // An existing survey passes only if its exercise date is in the previous month. A new
            // survey without a deeplink date always passes, and with one it must pass the
            // survey-date check. An existing survey outside the window disables the button
            // whatever the answers are.
            if (canEnableSaveButtonWithExerciseDate(defaultSurvey?.exerciseDate) && defaultSurvey != null) {
                checkCanEnableSaveButton(question1, question2, question3, question4)
            } else {
                if (defaultSurvey == null) {
                    val shouldEnableButton = if (dateFromDeeplink == null || dateFromDeeplink
                            .isEmpty()
                    ) true else canEnableSaveButtonWithSurveyDate(dateFromDeeplink)
                    if (shouldEnableButton) checkCanEnableSaveButton(
                        question1,
                        question2,
                        question3,
                        question4
                    ) else button.isEnabled = false

                } else button.isEnabled = false
            }
        }
    }

    /**
     * Only questions 2 and 3 are toggled; the first and the activity questions stay enabled.
     */
    private fun checkCanEnableNextQuestions(shouldEnable: Boolean) {
        val questions = adapt.items().filter { it is PAQuestionOptionsItem || it is PAQuestionRangeItem }
        questions.forEach {
            if (it is PAQuestionOptionsItem && it.questionId == 2) {
                if (shouldEnable) it.enableQuestion() else it.disableQuestion()
            }
            if (it is PAQuestionRangeItem && it.questionId == 3) {
                if (shouldEnable) it.enableQuestion() else it.disableQuestion()
            }
        }
    }

    private fun checkCanEnableSaveButton(
        question1: Int?,
        question2: String?,
        question3: String?,
        question4: List<PASurveyActivityAnswer>
    ) {
        // The button is enabled when every answer is present and non-empty, including at least one
        // activity. Otherwise it is enabled only when the days answer is 0.
        if (question1 != null && question2 != null && question2.isNotEmpty() && question3 != null && question3.isNotEmpty() && question4.isNotEmpty()) {
            button.isEnabled = true
        } else {
            if (question1 != null && question1 == 0) button.isEnabled = true
            else button.isEnabled = false
        }
    }

    /**
     * Used when zero days is chosen. The button depends only on the date window, because the other
     * questions are then not needed.
     */
    private fun checkCanEnableWithFirstQuestion() {
        if (canEnableSaveButtonWithExerciseDate(defaultSurvey?.exerciseDate) && defaultSurvey != null) {
            button.isEnabled = true
        } else {
            if (defaultSurvey == null) {
                val shouldEnableButton = if (dateFromDeeplink == null || dateFromDeeplink
                        .isEmpty()
                ) true else canEnableSaveButtonWithSurveyDate(dateFromDeeplink)
                button.isEnabled = shouldEnableButton

            } else button.isEnabled = false
        }
    }

    /**
     * Each map entry becomes one answer, including entries whose value is false. The order follows
     * HashMap iteration, which is unspecified.
     */
    private fun createActivitiesAnswer(map: HashMap<String, Boolean>): List<PASurveyActivityAnswer> {
        val list = mutableListOf<PASurveyActivityAnswer>()
        map.forEach {
            list.add(PASurveyActivityAnswer(it.key, it.value))
        }

        return list
    }

    /**
     * Maps a displayed effort title to its raw value. A null selection or an unknown title yields
     * null.
     */
    private fun createIntensityAnswer(selectedOption: String?): String? {
        var intensityValue: String? = null
        when (selectedOption) {
            PA_EFFORT.LOW.title -> {
                intensityValue = PA_EFFORT.LOW.rawValue
            }

            PA_EFFORT.MEDIUM.title -> {
                intensityValue = PA_EFFORT.MEDIUM.rawValue
            }

            PA_EFFORT.HIGH.title -> {
                intensityValue = PA_EFFORT.HIGH.rawValue
            }
        }
        return intensityValue
    }

    /**
     * Throws if the question items are not found. When the days answer is 0, intensity and minutes
     * are left null even if they were selected earlier, but activities are always included.
     */
    private fun createPASurveyAnswers(): PASurveyAnswers {
        val listOptionsAndRanges = adapt.items().filterIsInstance<PAQuestion>()
        val listChips = adapt.items().filterIsInstance<PAHashQuestion>()
        if (listOptionsAndRanges.isEmpty() || listChips.isEmpty()) throw IllegalStateException(
            "Questions don't found. Can't be null."
        )
        val first = listOptionsAndRanges[0].optionSelected?.toInt() == 0

        return PASurveyAnswers(
            daysPerWeek = listOptionsAndRanges[0].optionSelected?.toInt(),
            intensity = if (first) null else createIntensityAnswer(listOptionsAndRanges[1].optionSelected),
            minutesPerSession = if (first) null else listOptionsAndRanges[2].optionSelected,
            activities = createActivitiesAnswer(listChips[0].selectedValues),
        )
    }

    /**
     * Answering "0" disables questions 2 and 3 and gates the button on the date window alone. Any
     * other value enables them and requires all answers.
     */
    private fun onFirstQuestionAnswered(value: String) {
        if (value.equals("0", ignoreCase = true)) checkCanEnableWithFirstQuestion()
        else checkAllRequiredQuestionsAnswered()
        checkCanEnableNextQuestions(!value.equals("0", ignoreCase = true))
    }

    /**
     * The value is ignored, because the check re-reads every answer from the items.
     */
    private fun onQuestionAnswered(value: String) {
        checkAllRequiredQuestionsAnswered()
    }

    /**
     * Uses the same window as the button. A new survey shows the dialog only when a non-empty
     * deeplink date falls outside the current month. An existing survey shows it whenever its
     * exercise date is not in the previous month, including when that date is null or empty.
     */
    private fun showExpiredDialogIfNeeded(dateFromDeeplink: String?) {
        if (defaultSurvey == null) {
            if (dateFromDeeplink != null && dateFromDeeplink.isNotEmpty() && !canEnableSaveButtonWithSurveyDate(dateFromDeeplink)) onShowActionExpiredDialog.invoke()
        } else {
            if (!canEnableSaveButtonWithExerciseDate(defaultSurvey.exerciseDate)) onShowActionExpiredDialog.invoke()
        }
    }
}
