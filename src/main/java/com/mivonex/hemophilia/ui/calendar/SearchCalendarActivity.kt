/*
 * Searches the active user's health records and opens the matching editor screen for a tapped
 * result. onCreate inflates the layout, gives the view model the body-part names, subscribes to
 * its searchResults and then wires the list, the clear button and the text watcher. Typing three
 * or more characters calls viewModel.search, and each result state is rendered by onSearchResults.
 * onResume re-syncs all records and repeats the last non-empty search, so coming back to this
 * screen re-runs the query.
 */
package com.mivonex.hemophilia.ui.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivitySearchCalendarBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable.DisplayType
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.calendar.adapter.SearchCalendarAdapter
import com.mivonex.hemophilia.ui.calendar.viewmodel.SearchCalendarViewModel
import com.mivonex.hemophilia.ui.infusion.EditITTActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity

class SearchCalendarActivity : Hilt_SearchCalendarActivity() {

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the screen needs no input to start.
         */
        fun intent(context: Context): Intent {
            return Intent(context, SearchCalendarActivity::class.java)
        }
    }

    private lateinit var adapter: SearchCalendarAdapter
    private lateinit var binding: ActivitySearchCalendarBinding
    val viewModel: SearchCalendarViewModel by viewModels()


    /**
     * Read fresh on every access; it falls back to an empty string when there is no active
     * account, and that value is passed to every view model call.
     */
    val currentUsername: String
        get() = AccountManager.getActiveAccount(this)?.username ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCalendarBinding.inflate(layoutInflater)
        setContentLayout(binding.root)

        setupToolbar(getString(R.string.search_in_calendar), true)

        setupViewModel()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Syncing comes before the replayed search in this block, and a null or empty
            // lastTextSearched skips the replay.
            syncAllRecords(currentUsername)
            lastTextSearched?.let { text ->
                if (text.isNotEmpty()) search(text, currentUsername)
            }
        }
    }

    //region setup
    private fun setupViewModel() {
        with(viewModel) {
            // Passes the English body-part names from R.array.bodyPartsEn before the results
            // observer is attached.
            setupBodyPartsList(getBodyPartsList())
            searchResults.observe(this@SearchCalendarActivity, ::onSearchResults)
        }
    }

    private fun setupViews() {
        with(binding) {
            adapter = SearchCalendarAdapter(listOf(), ::onHealthRecordClicked)
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(this@SearchCalendarActivity, LinearLayoutManager.VERTICAL, false)

            // Returning true consumes every touch event. Setting the text to null also fires
            // afterTextChanged with empty text, which calls clearResults again and hides this
            // button.
            searchClear.setOnTouchListener { _, _ ->
                search.setText(null)
                clearResults()
                true
            }

            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(non_VALUE: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(non_VALUE: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun afterTextChanged(textInput: Editable?) {
                    val text = textInput?.toString()
                    // Example: "ab" (length 2) only shows the clear button, while "abc" (length 3)
                    // starts a search and leaves the button's visibility unchanged.
                    when {
                        text.isNullOrEmpty() -> {
                            clearResults()
                            searchClear.visibility = View.GONE
                        }
                        text.length > 2 -> viewModel.search(text, currentUsername)
                        else -> searchClear.visibility = View.VISIBLE
                    }
                }
            })
        }
    }
    //endregion

    private fun getBodyPartsList(): List<String> {
        return resources.getStringArray(R.array.bodyPartsEn).toList()
    }

    private fun onSearchResults(resource: ResourceState<List<MHHealthRecord>?>) {
        // A successful state with a null list falls through to the last branch, so it shows the
        // no-results view just as a failure does.
        if (resource.isSuccess() && resource.getOrNull() != null) {
            // An empty but non-null list still reaches the adapter, which clears the rows while
            // the no-results view is shown.
            binding.noResults.visibility = if (resource.getOrNull().isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.updateResults(resource.getOrNull() ?: listOf())
            binding.searchProgress.visibility = View.GONE
        } else if (resource.isLoading()) {
            binding.searchProgress.visibility = View.VISIBLE
        } else {
            binding.searchProgress.visibility = View.GONE
            binding.noResults.visibility = View.VISIBLE
        }
    }

    private fun onHealthRecordClicked(record: IHealthDisplayable) {
        // Photo records map to null, so tapping one does nothing.
        val activityClass = getActivityClass(record) ?: return
        startActivity(Intent(this, activityClass).apply {
            // Each editor receives the tapped record under this one shared key.
            putExtra("extra_parcelable_param", record)
        })
    }

    private fun getActivityClass(record: IHealthDisplayable): Class<*>? {
        // Because this when is used as a value, it must cover every DisplayType, so a new type
        // will not compile until it is mapped here.
        return when (record.displayTypeEnum) {
            DisplayType.Infusion, DisplayType.BleedInfusion -> EditInfusionActivity::class.java
            DisplayType.IttInfusion -> EditITTActivity::class.java
            DisplayType.Bleed, DisplayType.FollowupBleed -> EditBleedActivity::class.java
            DisplayType.Note -> EditNotesActivity::class.java
            DisplayType.SkippedDay -> EditSkippedActivity::class.java
            DisplayType.RegularReminderSchedule, DisplayType.IttReminderSchedule, DisplayType.OtherTreatment -> TreatmentActivity::class.java
            DisplayType.Photo -> null
        }
    }

    /**
     * Empties the list right away, asks the view model for the latest records, and drops the
     * remembered query so onResume will not replay it.
     */
    private fun clearResults() {
        adapter.updateResults(listOf())
        viewModel.getLastRecords(currentUsername)
        viewModel.lastTextSearched = null
    }

}
