/*
 * Shows one survey question in which the user searches activity types and ticks the ones that
 * apply. It keeps selectedValues as a map from each chosen activity's raw value to its bleed flag.
 * bind fills in the header texts, sets up an AdaptViewGroup over the list view and loads the first
 * items: the saved survey's activities, or else up to three previous activities. Search text of
 * two or more characters shows the filtered answer options. Shorter text shows the current
 * selections, or the previous activities if there are none. Each item's select and unselect
 * callbacks scan the shown items to update the map, so bind must create adapt before either
 * callback runs.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.ui.physical.PAHashQuestion
import com.mivonex.hemophilia.utils.Strings
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem
import io.noties.adapt.viewgroup.AdaptViewGroup
import java.text.Normalizer
import java.util.HashMap

/**
 * The item id is the hash of questionId. onQuestionAnswered defaults to a no-op and receives an
 * activity's raw value each time that activity is recorded or removed.
 */
class PAQuestionSearchItem(
    private val questionId: Int,
    private val totalQuestions: Int,
    private val questionText: SpannableString,
    private val previousActivities: List<PhysicalActivityType>,
    private val answerOptions: List<PhysicalActivityType>,
    private val onQuestionAnswered: (String) -> Unit = {},
    private val defaultSurvey: PASurveyModel?,
    private val onSearchClick: (View) -> Unit,
    private val onSearching: () -> Unit
) : LayoutItem(Item.hash(questionId), R.layout.physical_activity_search), PAHashQuestion {
    // It is assigned only in bind, so a selection callback that runs before bind throws
    // UninitializedPropertyAccessException.
    private lateinit var adapt: AdaptViewGroup

    // A key that maps to false still counts as selected; the value only records bleeding.
    // optionsSelected hands out this same map object, not a copy.
    override var selectedValues: HashMap<String, Boolean> = hashMapOf()
    override val optionsSelected: HashMap<String, Boolean>
        get() = selectedValues

    // This is true as soon as any activity is stored, whatever its bleed flag.
    override fun hasOptionSelected(): Boolean {
        return selectedValues.isNotEmpty()
    }

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val tvQuestionCount = holder.requireView<TextView>(R.id.question_count)
        val tvQuestionTitle = holder.requireView<TextView>(R.id.question_title)
        val tvAnswerTitle = holder.requireView<TextView>(R.id.answer_title)
        val list = holder.requireView<ViewGroup>(R.id.list)
        val searchBar = holder.requireView<EditText>(R.id.search_bar)
        val searchClear = holder.requireView<View>(R.id.search_bar_x)

        tvQuestionCount.text = Strings.get(R.string.pa_survey_question_number, this.questionId, this.totalQuestions)
        tvQuestionTitle.text = questionText
        val fullText = Strings.get(R.string.pa_question_intensity)
        val subText = Strings.get(R.string.pa_question_intensity_underline_placeholder)
        // The matched substring is made bold, and coerceAtMost keeps the span end inside fullText.
        // If there is no match, the text stays plain and the mismatch is only logged to
        // Crashlytics, so bind carries on.
        val subTextBold = SpannableString(fullText).apply {
            val idx = fullText.indexOf(subText)
            if (idx != -1) {
                setSpan(StyleSpan(Typeface.BOLD), idx, (idx+subText.length).coerceAtMost(fullText.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                Firebase.crashlytics.log("PAQuestionSearchItem: '$subText' not found in '$fullText'")
                Firebase.crashlytics.recordException(Error("PAQuestionSearchItem translation can be wrong. setSpan() will not work.\nThis will NOT CRASH THE APP but we should check translations.\nCheck: 'pa_question_4', 'pa_question_4_underline_placeholder' and 'pa_question_section_4'"))
            }
        }
        tvAnswerTitle.text = subTextBold

        // Each bind wraps the list in a new AdaptViewGroup. The first items come from the saved
        // survey before any past activities are used.
        adapt = AdaptViewGroup.init(list)
        adapt.setItems(getInitItemsBasedOnCurrentSurvey())

        // This runs on both gaining and losing focus, because hasFocus is ignored.
        searchBar.setOnFocusChangeListener { focusedView, hasFocus ->
            onSearchClick.invoke(focusedView)
        }
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(value: Editable?) {
                // Trimming and stripping accents make the query match titles that go through the
                // same normalize, so "Café " becomes "Cafe".
                val searchText = normalize(value.toString().trim())
                searchClear.visibility = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE

                // A single character such as "a" keeps the default list, while "ab" switches to
                // filtering.
                if (searchText.length >= 2) {
                    adapt.setItems(getItemsWithFilteredText(searchText))
                } else {
                    val selectedItems = getCurrentSelectedItems()
                    if (selectedItems.isEmpty()) {
                        adapt.setItems(getInitItemsBasedOnPastSurveys())
                    } else {
                        // Only show the selected items if any
                        adapt.setItems(selectedItems)
                    }
                }

                // This runs after every text change, including clearing the field.
                onSearching.invoke()
            }
        })
        // Clearing the text fires afterTextChanged with an empty query, which brings back the
        // default list. Returning true consumes every touch event on the clear icon.
        searchClear.setOnTouchListener { _, _ ->
            searchBar.text.clear()
            searchBar.requestFocus()
            true
        }

        // This records the items that start out selected, such as every activity from the saved
        // survey, into selectedValues and reports each one.
        onActivityItemSelected()
    }

    private fun getCurrentSelectedItems(): List<PASearchAnswerOptionItem> {
        // The order follows HashMap iteration, not the order of selection. Every key must resolve
        // to a type, or the !! throws.
        return selectedValues.toList().mapIndexed { index, value ->
            val activityType = PhysicalActivityType.init(
                name = value.first,
                isDescribedByTitle = false
            )!!
            val bleed = value.second
            // The ids are positions in this rebuilt list, so they restart at 0 every time the list
            // is built.
            PASearchAnswerOptionItem(
                id = index,
                value = activityType,
                selectedByDefault = true,
                bleedByDefault = bleed,
                onValueSelected = this::onActivityItemSelected,
                onValueUnSelected = this::onActivityItemUnselected,
            )
        }
    }

    private fun getInitItemsBasedOnCurrentSurvey(): List<PASearchAnswerOptionItem> {
        val currentSurvey = this.defaultSurvey

        // The sort is by activity name. Names that PhysicalActivityType.init cannot resolve are
        // skipped, but the index still counts them, so ids can have gaps. For example, if the
        // second of three fails, the ids are 0 and 2.
        if (
            currentSurvey != null &&
            currentSurvey.answers != null &&
            currentSurvey.answers.activities != null
        ) {
            val items = mutableListOf<PASearchAnswerOptionItem>()
            currentSurvey.answers.activities
                .sortedBy { it.activity }
                .forEachIndexed { index, activity ->
                    val activityType = PhysicalActivityType.init(
                        name = activity.activity,
                        isDescribedByTitle = false
                    )
                    activityType?.let {
                        items.add(
                            PASearchAnswerOptionItem(
                                id = index,
                                value = activityType,
                                selectedByDefault = true, // All are checked if it's from the current survey
                                bleedByDefault = activity.bleed,
                                onValueSelected = this::onActivityItemSelected,
                                onValueUnSelected = this::onActivityItemUnselected,
                            )
                        )
                    }
                }
            return items
        } else {
            // This path is taken when there is no survey, or when its answers or activities are
            // null.
            return getInitItemsBasedOnPastSurveys()
        }
    }

    // The list is sorted by the enum-style name, not the title, and only the first three entries
    // are kept. Selection comes from selectedValues: a missing key gives unselected, false gives
    // selected without bleed, and true gives selected with bleed.
    private fun getInitItemsBasedOnPastSurveys(): List<PASearchAnswerOptionItem> {
        return previousActivities
            .sortedBy { it.name }
            .take(3) // Max 3 options
            .mapIndexed { index, option ->
                val selectedPastActivity = selectedValues[option.rawValue]
                PASearchAnswerOptionItem(
                    id = index,
                    value = option,
                    selectedByDefault = selectedPastActivity != null,
                    bleedByDefault = selectedPastActivity == true,
                    onValueSelected = this::onActivityItemSelected,
                    onValueUnSelected = this::onActivityItemUnselected,
                )
            }
    }

    // The searchText is already normalized, so only each title is normalized here. The contains
    // check ignores case, so "TEN" matches a title "Tennis".
    private fun getItemsWithFilteredText(searchText: String): List<PASearchAnswerOptionItem> {
        val activities = answerOptions
            .filter { normalize(it.title).contains(searchText, ignoreCase = true) }
            .mapIndexed { index, activity ->
                val selectedActivity = selectedValues[activity.rawValue]
                PASearchAnswerOptionItem(
                    id = index,
                    value = activity,
                    selectedByDefault = selectedActivity != null,
                    bleedByDefault = selectedActivity == true,
                    onValueSelected = this::onActivityItemSelected,
                    onValueUnSelected = this::onActivityItemUnselected,
                )
            }
            .toMutableList()

        // shows a single OTHER option
        // if nothing matches the searchText
        if (activities.isEmpty()) {
            // The OTHER fallback keeps any earlier selection and bleed state it had in the map.
            activities.add(
                PASearchAnswerOptionItem(
                    id = 0, // unique sentence, no index needed
                    value = PhysicalActivityType.OTHER,
                    selectedByDefault = selectedValues[PhysicalActivityType.OTHER.rawValue] != null,
                    bleedByDefault = selectedValues[PhysicalActivityType.OTHER.rawValue] == true,
                    onValueSelected = this::onActivityItemSelected,
                    onValueUnSelected = this::onActivityItemUnselected,
                )
            )
        }

        return activities
    }

    // NFD splits an accented letter into its base letter plus a combining mark, and the regex then
    // removes the mark, so "é" becomes "e". A null input returns an empty string.
    fun normalize(text: String?): String {
        val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        if (text == null) return ""
        val temp = Normalizer.normalize(text, Normalizer.Form.NFD)
        return regex.replace(temp, "")
    }

    // Every shown item that is selected is written into the map with its current bleed flag and
    // reported again. Items that were already stored therefore trigger onQuestionAnswered once
    // more. Items hidden by the current filter are not touched.
    private fun onActivityItemSelected() {
        adapt.items()
            .filterIsInstance<PASearchAnswerOptionItem>()
            .filter { it.selected }
            .forEach {
                if (it.selected) {
                    selectedValues[it.value.rawValue] = it.bleed

                    onQuestionAnswered.invoke(it.value.rawValue)
                }
            }
    }

    // Only shown items that are unselected and still stored are removed. A selection hidden by the
    // filter therefore stays in selectedValues.
    private fun onActivityItemUnselected() {
        adapt.items()
            .filterIsInstance<PASearchAnswerOptionItem>()
            .filter { !it.selected }
            .filter { selectedValues.containsKey(it.value.rawValue) }
            .forEach {
                selectedValues.remove(it.value.rawValue)

                onQuestionAnswered.invoke(it.value.rawValue)
            }
    }

}
