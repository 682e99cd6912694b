/*
 * Shows the feed's bottom-sheet logging actions and opens the matching edit screen when one is
 * tapped. On resume, refreshActions checks whether the chosen time is in the future. If it is,
 * only the note row is shown; otherwise the activity-scoped InternalActionsViewModel loads the
 * active user's treatments. The loaded list comes back through alarmList, becomes rows in
 * generateOptions, resizes the activity's view pager and fills the container. Taps come back
 * through the listener methods, which launch an activity 200 ms later, carrying the chosen time
 * when there is one.
 */
package com.mivonex.hemophilia.ui.feed.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.androidplot.util.PixelUtils
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentInternalActionsViewpagerBinding
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.feed.BottomSheetOptionSelectedListener
import com.mivonex.hemophilia.ui.feed.TrayOptionType
import com.mivonex.hemophilia.ui.feed.adapt.BottomSheetRowItem
import com.mivonex.hemophilia.ui.feed.adapt.BottomSheetTreatmentRowItem
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
import com.mivonex.hemophilia.ui.infusion.EditITTActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.Item
import io.noties.adapt.viewgroup.AdaptViewGroup
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class InternalActionsViewPagerFragment : Hilt_InternalActionsViewPagerFragment(), BottomSheetOptionSelectedListener {
	
	@Inject
	lateinit var preferencesManager: IPreferencesManager
	lateinit var viewModel: InternalActionsViewModel
	/**
	 * Chosen time in seconds. Long.MAX_VALUE means none was chosen, which makes isForFutureDates
	 * false and leaves the starting-time extra off every intent.
	 */
	private var mTimeInSecondSelected: Long = Long.MAX_VALUE
	/**
	 * Result of the last future-date check, reused when the treatment list arrives later.
	 */
	var futureDateSelected = false
	private lateinit var binding: FragmentInternalActionsViewpagerBinding
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
		binding = FragmentInternalActionsViewpagerBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Rows for every tray type except LATER, ITT and INFUSION, numbered from initialIndex + 1.
	 * Called with 2 after three treatment rows (0 to 2), the first common row gets 3. Called with
	 * 1 after the lone infusion row, it gets 2.
	 */
	private fun generateCommonOptions(initialIndex: Int): List<BottomSheetRowItem> {
		return TrayOptionType.values()
			.filter { it != TrayOptionType.LATER && it != TrayOptionType.ITT && it != TrayOptionType.INFUSION }
			.mapIndexed { i, trayOptionType -> BottomSheetRowItem(i + initialIndex + 1, trayOptionType, this)}
	}

	private fun generateEmptyTreatmentsOption(): List<BottomSheetRowItem> {
		return listOf(
			BottomSheetRowItem(0, TrayOptionType.INFUSION, this)
		)
	}

	/**
	 * Picks one of three layouts. A future date gives only a note row. With treatmentsActivated,
	 * every type except LATER and INFUSION is shown, and ITT only when hasItt. Otherwise up to
	 * three treatment rows are followed by the common rows.
	 */
	private fun generateOptions(
		treatments: List<TreatmentModel>,
		initialIndex: Int = 0,
		isFutureDate: Boolean = false,
		hasItt: Boolean = false,
		treatmentsActivated: Boolean
	): List<Item<*>> {
		val options = if (isFutureDate) {
			listOf(BottomSheetRowItem(0, TrayOptionType.NOTE, this))
		} else if (treatmentsActivated) {
			val optionsWithoutTreatmentTypes = TrayOptionType.values()
				.filter { it != TrayOptionType.LATER }
				.let {
					if (!hasItt)
						it.filter { type -> type != TrayOptionType.ITT && type != TrayOptionType.INFUSION}
					else
						it.filter { type -> type != TrayOptionType.INFUSION}
				}

			optionsWithoutTreatmentTypes.mapIndexed {
					i, trayOptionType -> BottomSheetRowItem(i + initialIndex, trayOptionType, this)
			}
		} else {
            if (!hasItt) {
                // Without ITT, treatments whose type parses to ITT are dropped before the first
                // three are taken. A null type gives null, which is not ITT, so those treatments
                // stay.
                val treatmentOptions = treatments
                    .filter { it -> it.type?.let { type -> TreatmentType.init(type) } != TreatmentType.ITT }
                    .take(3)
                    .mapIndexed { i, model ->
                    BottomSheetTreatmentRowItem(i, model, TrayOptionType.INFUSION, false, true, this)
                }

                val mutableOptions = treatmentOptions.toMutableList()
                // With no treatment rows, a generic infusion row at index 0 stands in for them.
                if (mutableOptions.size == 0) {
                    generateEmptyTreatmentsOption() + generateCommonOptions(1)
                } else {
                    mutableOptions + generateCommonOptions(mutableOptions.size - 1)
                }
            } else {
                // With ITT, the first three treatments of any type are kept, and each row is
                // marked ITT or infusion from its own type.
                val treatmentOptions = treatments.take(3).mapIndexed { i, model ->
                    val isItt =
                        model.type?.let { type -> TreatmentType.init(type) } == TreatmentType.ITT
                    val optionType = if (isItt) TrayOptionType.ITT else TrayOptionType.INFUSION
                    BottomSheetTreatmentRowItem(i, model, optionType, isItt, true, this)
                }
                val mutableOptions = treatmentOptions.toMutableList()
                if (mutableOptions.size == 0) {
                    generateEmptyTreatmentsOption() + generateCommonOptions(1)
                } else {
                    mutableOptions + generateCommonOptions(mutableOptions.size - 1)
                }
            }
		}

		return options
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViewModel()
	}
	
	private fun setupViewModel() {
		// Scoped to the activity, so this fragment shares the view model with others in the same
		// activity. Observing with viewLifecycleOwner stops updates once the view is destroyed.
		viewModel = ViewModelProvider(requireActivity()).get(InternalActionsViewModel::class.java)
		viewModel.alarmList.observe(viewLifecycleOwner) { onAlarmListLoaded(it) }
	}

	private fun onAlarmListLoaded(treatments: List<TreatmentModel>) {
		if (viewModel.hasIttTreatments(treatments)) {
			setButtonOptions(treatments, futureDateSelected, true)
		} else {
			setButtonOptions(treatments, futureDateSelected, false)
		}
	}
	
	override fun onResume() {
		super.onResume()
		
		refreshActions()
	}

	private val activeUsername: String?
		get() = preferencesManager.getActiveUsername()
	
	private fun isForFutureDates(): Boolean {
		// No time chosen counts as not future.
		if (Long.MAX_VALUE == mTimeInSecondSelected) {
			return false
		}
		val today = Calendar.getInstance()
		MHDateUtils.toEndOfDay(today)
		// Compares seconds with seconds: the calendar, after MHDateUtils.toEndOfDay, is divided
		// from milliseconds by 1000.
		return mTimeInSecondSelected > today.timeInMillis / 1000
	}
	
	private fun setButtonOptions(treatments: List<TreatmentModel>, futureDate: Boolean = false, hasItt: Boolean = false) {
		val adapter: AdaptViewGroup = AdaptViewGroup.init(binding.container)
		// Clears the old rows before the new list is built.
		adapter.setItems(listOf())
		// Treatments are sorted by type with sortedBy, which puts null types first.
		// treatmentsActivated is false at this only call site, so the activated branch is never
		// taken from here.
		val options = generateOptions(
			treatments.sortedBy { it.type },
			isFutureDate = futureDate,
			hasItt = hasItt,
			treatmentsActivated = false
		)

		setHeightViewPager(options.size)

		adapter.setItems(options)
	}

	private fun setHeightViewPager(size: Int) {
		val baseHeight = resources.getDimension(R.dimen.feedheight_buttons_external_actions)
		PixelUtils.init(context)
		val margin = PixelUtils.dpToPix(8f)
		val viewPager = requireActivity().findViewById<View>(R.id.viewpager)
		val layoutParams = viewPager.layoutParams
		// Each row takes its base height plus an 8 dp margin, with four extra margins for padding.
		// For example, 5 rows, a 48 px base and an 8 px margin give 5 × 56 + 32 = 312 px.
		layoutParams.height = (size * (baseHeight + margin) + 4 * margin).toInt()
		viewPager.layoutParams = layoutParams
	}

	/**
	 * Treatment rows route by their ITT mark to the ITT or the infusion flow.
	 */
	override fun onTreatmentOptionSelected(treatment: TreatmentModel, isItt: Boolean, isActive: Boolean) {
		if (isItt) {
			onClickIttInfusion(treatment,isActive)
		} else {
			onClickInfusion(treatment,isActive)
		}
	}
	
	override fun onOptionSelected(trayOptionType: TrayOptionType) {
		when (trayOptionType) {
			TrayOptionType.INFUSION -> {
				onClickInfusion(null,false)
			}
			TrayOptionType.SKIPPED -> {
				onClickSkippedInfusion()
			}
			TrayOptionType.BLEED -> {
				onClickBleed()
			}
			TrayOptionType.NOTE-> {
				onClickNote()
			}
			else -> {}
		}
	}
	
	private fun onClickBleed() {
		launchActivity(
			EditBleedActivity.intent(requireActivity()),
			"log_Bleed"
		)
	}
	
	private fun onClickIttInfusion(treatmentModel: TreatmentModel?,isActive: Boolean) {
		// An active treatment opens TreatmentActivity by its local id, so both the model and its
		// localId must be non-null here. No analytics title is passed, so no event is logged.
		if(isActive) {
			launchActivity(
				TreatmentActivity.intent(
					requireActivity(),
					treatmentModel!!.localId!!
				), null
			)
		}else {
			val ittIntent = Intent (requireActivity(),EditITTActivity::class.java)
			// Without a model, the edit screen opens with no treatment id.
			if (treatmentModel != null) {
				ittIntent.putExtra("KEY_TREATMENT_ID", treatmentModel.localId)
			}
			launchActivity (ittIntent,"log_Infusion_ITT")
		}
	}

	private fun onClickInfusion(treatmentModel: TreatmentModel?,isActive: Boolean) {
		if(isActive) {
			launchActivity(
				TreatmentActivity.intent(
					requireActivity(),
					treatmentModel!!.localId!!
				), null
			)
		}else {
			val infusionIntent = Intent (requireActivity(),EditInfusionActivity::class.java)
			if (treatmentModel != null) {
				infusionIntent.putExtra("KEY_TREATMENT_ID", treatmentModel.localId)
			}
			launchActivity (infusionIntent,"log_Infusion")
		}
	}

	private fun onClickSkippedInfusion() {
		val intent = Intent(requireActivity(), EditSkippedActivity::class.java)
		launchActivity(intent, "log_Skipped")
	}

	private fun onClickNote() {
		val intent = Intent(requireActivity(), EditNotesActivity::class.java)
		launchActivity(intent, "log_Notes")
	}
	
	private fun launchActivity(intent: Intent?, analyticsTitle: String?) {
		if (intent == null) return
		// Assigning replaces any flags already on the intent.
		intent.flags =
			Intent.FLAG_ACTIVITY_CLEAR_TOP // FLAG_ACTIVITY_CLEAR_TOP: If set, and the activity being launched is already running in the current task, then instead of launching a new instance of that activity, all of the other activities on top of it will be closed and this Intent will be delivered to the (now on top) old activity as a new Intent.
		if (mTimeInSecondSelected != Long.MAX_VALUE) {
			intent.putExtra("extra_starting_time", mTimeInSecondSelected)
		}
		
		// The event is logged only when the host is an AppCompatActivity and the title is
		// non-empty.
		if (requireActivity() is AppCompatActivity && analyticsTitle != null && analyticsTitle.isNotEmpty()) {
			GoogleAnalyticsUtils.registerActionInGoogleAnalytics(requireActivity(), "Activity", "BottomMenuActivity", analyticsTitle, "")
		}
		
		// The start waits 200 ms on a Handler bound to the calling thread's looper, while the hide
		// request below runs at once.
		Handler().postDelayed({ startActivity(intent) }, 200)
		if (mOnClickMenuBottom != null)
			mOnClickMenuBottom?.onClickMenuBottomHide()
	}
	
	fun refreshActions() {
		// Returns early when the fragment has no context or is leaving, so nothing touches a
		// detached fragment.
		if (context == null) return
		if (isRemoving || isDetached) return
		futureDateSelected = isForFutureDates()
		
		if (futureDateSelected) {
			// A future date shows only the note row and skips loading treatments.
			setButtonOptions(listOf(), futureDateSelected, false)
			return
		}
		val username = activeUsername
		// Needs onViewCreated to have set viewModel. The result arrives asynchronously through the
		// alarmList observer. With no active user, the current rows stay as they are.
		if (username != null && username.isNotEmpty()) {
			viewModel.loadTreatments(username)
		}
	}
	
	/**
	 * Only stores the time; it takes effect on the next refreshActions or launch.
	 */
	fun setTimeInSecondSelected(timeInSecondSelected: Long) {
		mTimeInSecondSelected = timeInSecondSelected
	}
	
	companion object {
		fun newInstance(): InternalActionsViewPagerFragment {
			return InternalActionsViewPagerFragment()
		}
	}
}
