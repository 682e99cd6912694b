/*
 * Shows a list of health records as rows, each with an icon, a title, a date and, for bleeds only,
 * a subtitle, and reports taps through the constructor callback. onCreateViewHolder inflates one
 * row layout, and onBindViewHolder fills it from the record at that position, using getTextToShow
 * and normalizeDoseToShow for the title. updateResults replaces the list sorted newest first and
 * redraws every row. A list passed to the constructor is shown in the order given.
 */
package com.mivonex.hemophilia.ui.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.BleedReasonType
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.utils.FromLocaleToKey
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings

class SearchCalendarAdapter(
    var results: List<MHHealthRecord>,
    private val onHealthRecordClicked: (MHHealthRecord) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is only one view type, so every holder comes from onCreateViewHolder and the cast
        // holds.
        val vh = holder as SearchResultVieHolder

        val healthRecord = results[position]

        when (healthRecord) {
            is Bleed -> {
                // Rows are recycled, so the subtitle is set again on every bind. Non-bleeds hide
                // and clear it so that a bleed's body part does not show on a reused row.
                vh.subtitle.visibility = View.VISIBLE
                vh.subtitle.text = healthRecord.body?.let {
                    FromLocaleToKey.bleedLocationPartFromKeyToLocalized(it)
                } ?: ""
            }

            else -> {
                vh.subtitle.visibility = View.GONE
                vh.subtitle.text = null
            }
        }

        vh.icon.setImageResource(healthRecord.displayTypeEnum.icon)
        vh.title.text = getTextToShow(healthRecord)
        // happenedAt is multiplied by 1000 before formatting, so a value of 1 is passed as 1000.
        vh.date.text = MHDateUtils.getDateWithMonthString(healthRecord.happenedAt * 1000)

        vh.itemView.setOnClickListener {
            onHealthRecordClicked(healthRecord)
        }
    }

    /**
     * Builds the row title. Skips and notes show their notes, or a fixed label when the notes are
     * null or empty. Bleeds show a reason title. Infusions show medication, dose and units. Any
     * other type gets an empty title.
     */
    private fun getTextToShow(healthRecord: MHHealthRecord): String = when (healthRecord) {
        is Skipped -> healthRecord.notes.takeIf { !it.isNullOrEmpty() } ?: Strings.get(R.string.full_text_no_notes)
        is Note -> healthRecord.notes.takeIf { !it.isNullOrEmpty() } ?: Strings.get(R.string.health_record_note_display_type)
        is Bleed -> {
            (healthRecord.reason)?.let { reason ->
                val bt = BleedReasonType.init(reason)
                // If init finds no match, the reason is looked up again by its position in
                // BleedReasonType.
                val bleedReason = bt ?: BleedReasonType.getEnum(BleedReasonType.positionOf(reason))
                bleedReason?.let {
                    // This return leaves getTextToShow itself. If no reason type is found, the
                    // inner let yields null and OTHER's title is used.
                    return bleedReason.title ?: BleedReasonType.OTHER.title
                }
            } ?: BleedReasonType.OTHER.title
        }

        is Infusion -> {
            val amount = healthRecord.amount
            val medicationType = healthRecord.medicationUnits
            // For example, medication "X", amount 250.0 and units "IU" give "X - 250IU". There is
            // no space before the units, and a null amount gives "X - IU".
            healthRecord.medication + " - " + normalizeDoseToShow(amount) + medicationType
        }

        else -> ""
    }

    /**
     * Whole numbers drop the ".0", so 250.0 becomes "250" while 12.5 stays "12.5". Because -0.0 ==
     * 0.0, both zeros print as "0".
     */
    private fun normalizeDoseToShow(d: Double?): String =
        if (d == null) {
            ""
        } else {
            if (d == 0.0) {
                "0"
            } else {
                if (d % 1 == 0.0) {
                    d.toInt().toString()
                } else {
                    d.toString()
                }
            }
        }


    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.row_search_calendar, parent, false)
        return SearchResultVieHolder(view)
    }

    fun updateResults(list: List<MHHealthRecord>) {
        // Records are ordered by happenedAt, largest first. notifyDataSetChanged rebinds all rows,
        // since no per-item diff is computed.
        this.results = list.sortedByDescending { it.happenedAt }
        notifyDataSetChanged()
    }

    class SearchResultVieHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The context is read from itemView on each access and is not stored.
         */
        val context: Context get() = itemView.context

        var icon: ImageView = view.findViewById(R.id.healthRecordDisplayIcon)
        var subtitle: TextView = view.findViewById(R.id.healthRecordDisplaySubtitle)
        var title: TextView = view.findViewById(R.id.healthRecordDisplayTitle)
        var date: TextView = view.findViewById(R.id.healthRecordDisplayDate)

    }
}
