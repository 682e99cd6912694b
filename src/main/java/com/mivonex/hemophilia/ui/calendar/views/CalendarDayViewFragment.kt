/*
 * Shows the health records of one day as a list of rows and opens the matching edit screen when a
 * row is tapped. The host pushes records in through dataUpdated. That call switches between the
 * list and the empty-records label and rebuilds every row. For each row it adds a short secondary
 * text and a click callback. A tap looks up the activity class for the record's display type and
 * starts it, passing the record as an Intent extra. The send button forwards to sendPdfListener,
 * which the host may replace.
 */
package com.mivonex.hemophilia.ui.calendar.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mivonex.hemophilia.databinding.FragmentCalendarDayViewBinding
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable.DisplayType
import com.mivonex.hemophilia.ui.bleed.EditBleedActivity
import com.mivonex.hemophilia.ui.calendar.adapt.CalendarDayRowItem
import com.mivonex.hemophilia.ui.infusion.EditITTActivity
import com.mivonex.hemophilia.ui.infusion.EditInfusionActivity
import com.mivonex.hemophilia.ui.notes.EditNotesActivity
import com.mivonex.hemophilia.ui.skipped.EditSkippedActivity
import com.mivonex.hemophilia.ui.treatment.TreatmentActivity
import io.noties.adapt.viewgroup.AdaptViewGroup
import java.util.Calendar

class CalendarDayViewFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so any method that touches binding needs the view to have
     * been created first.
     */
    private lateinit var binding : FragmentCalendarDayViewBinding

    /**
     * Receives the millis copied by setDisplayedDate, so later changes to the caller's Calendar do
     * not reach it; onSaveInstanceState writes these millis.
     */
    private var mDisplayedDate = Calendar.getInstance()

    /**
     * Returns null for Photo, which makes onItemClick return early, so tapping a photo row opens
     * nothing. The when covers every enum value, so a new DisplayType will not compile until it is
     * mapped here.
     */
    private fun getActivityClass(model: IHealthDisplayable): Class<*>? {
        return when (model.displayTypeEnum) {
            DisplayType.Infusion, DisplayType.BleedInfusion -> EditInfusionActivity::class.java
            DisplayType.Bleed, DisplayType.FollowupBleed -> EditBleedActivity::class.java
            DisplayType.IttInfusion -> EditITTActivity::class.java
            DisplayType.Note -> EditNotesActivity::class.java
            DisplayType.OtherTreatment, DisplayType.RegularReminderSchedule, DisplayType.IttReminderSchedule -> TreatmentActivity::class.java
            DisplayType.SkippedDay -> EditSkippedActivity::class.java
            DisplayType.Photo -> null
        }
    }

    /**
     * Only a plain Infusion gets secondary text. For example, amount 250.0 with medication "FVIII"
     * becomes "250 FVIII". If medication is null, "250 " is trimmed to "250". If the model is not
     * an Infusion, both parts are empty and the lone space trims to "".
     */
    private fun getExtraInfo(model: IHealthDisplayable): String {
        val result = when (model.displayTypeEnum) {
            DisplayType.Infusion -> {
                val infusion = model as? Infusion
                "${infusion?.amount?.toInt() ?: ""}" + " ${infusion?.medication ?: ""}"
            }
            DisplayType.Bleed, DisplayType.FollowupBleed, DisplayType.IttInfusion, DisplayType.Note, DisplayType.Photo, DisplayType.SkippedDay, DisplayType.RegularReminderSchedule, DisplayType.BleedInfusion, DisplayType.IttReminderSchedule, DisplayType.OtherTreatment -> {
                ""
            }
        }
        return result.trim()
    }

    /**
     * The record is put under the "extra_parcelable_param" key, which the started edit activity
     * reads back.
     */
    private fun onItemClick(model: IHealthDisplayable) {
        val newActivityClass = getActivityClass(model) ?: return
        val i = Intent(requireContext(), newActivityClass).apply {
            putExtra("extra_parcelable_param", model)
        }
        startActivity(i)
    }

    private fun sendPDFReport() {
        this.sendPdfListener.invoke()
    }

    /**
     * Defaults to a no-op, so the send button does nothing until the host assigns a listener.
     */
    var sendPdfListener: () -> Unit = {}

    private fun setListVisibility(isNotEmpty: Boolean) {
        binding.container.visibility = if (isNotEmpty) View.VISIBLE else View.GONE
        binding.recordsEmpty.visibility = if (isNotEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Clears the container first so rows from an earlier day are not left behind. Each row gets
     * its position in the list, the record, its secondary text and onItemClick as its tap handler.
     */
    private fun setupDayEvents(days: List<IHealthDisplayable>) {
        binding.container.removeAllViews()
        val builder = AdaptViewGroup.init(binding.container)
        val itemList = days.withIndex().map { (index, model) ->
            val secondaryInfo = getExtraInfo(model)
            CalendarDayRowItem(index, model, secondaryInfo, ::onItemClick) }
        builder.setItems(itemList)
    }

    fun dataUpdated(collection: List<IHealthDisplayable>) {
        // Skips the update while the fragment is not attached or is being removed, so records
        // arriving late are dropped instead of touching a view that is going away.
        if (isAdded && !isDetached && !isRemoving) {
            setListVisibility(collection.isNotEmpty())
            setupDayEvents(collection)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarDayViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ARG_SELECTED_DATE, mDisplayedDate.timeInMillis)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sendButton.setOnClickListener { sendPDFReport() }
    }

    fun setDisplayedDate(displayedDate: Calendar) {
        mDisplayedDate.timeInMillis = displayedDate.timeInMillis
    }

    companion object {
        private const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"

        @JvmStatic
        fun newInstance(calendar: Calendar): CalendarDayViewFragment {
            val fragment = CalendarDayViewFragment()
            val args = Bundle()
            args.putLong(ARG_SELECTED_DATE, calendar.timeInMillis)
            fragment.arguments = args
            return fragment
        }
    }
}
