/*
 * Binds one saved treatment into a list row: it fills the medication name, the type title, and a
 * dose line and reminder line chosen by the treatment's frequency, and it sends row taps to a
 * TreatmentListener. The next dose time is computed once per bind from the current clock through
 * TreatmentNextDose, and every scheduled branch formats it the same way. View references are
 * looked up again on each bind, so the lateinit fields are only set after the first bind.
 */
package com.mivonex.hemophilia.ui.treatment.adapt

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.utils.NumberFormat
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.formatDateIfTodayWithSystemTimeFormat
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class TreatmentMedicationItem(
    itemId: Int,
    val treatmentModel: TreatmentModel,
    val listener: TreatmentListener
) :
    LayoutItem(Item.hash(itemId), R.layout.medication_treatment_item) {

    private lateinit var doseTV: TextView
    private lateinit var medicationTV: TextView
    private lateinit var reminderTv: TextView
    private lateinit var typeTV: TextView

    @SuppressLint("SetTextI18n")
    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        typeTV = holder.requireView(R.id.txt_type) as TextView
        medicationTV = holder.requireView(R.id.txt_medication) as TextView
        reminderTv = holder.requireView(R.id.txt_reminder) as TextView
        doseTV = holder.requireView(R.id.txt_dose) as TextView

        medicationTV.text = treatmentModel.medication
        // Shows the type's title when TreatmentType.init finds a match for the stored type, and
        // falls back to the raw stored string otherwise; a null type is passed to init as an empty
        // string.
        typeTV.text =
            TreatmentType.init(treatmentModel.type ?: "")?.title ?: treatmentModel.type

        // Null when no next dose can be computed; the scheduled branches then show a dash after
        // the label.
        val next = TreatmentNextDose.computeFor(
            treatmentModel,
            System.currentTimeMillis()
        )
        // Any frequency other than the three named values, including null, lands in the last
        // branch and is treated as days of the week. In the scheduled branches, the two views keep
        // their previous text when the matching schedule data is null.
        when (treatmentModel.frequency) {
            FrequencyType.ONDEMAND.rawValue -> {

                doseTV.text = Strings.get(R.string.xml_txt_when_needed)
                reminderTv.text = Strings.get(R.string.xml_txt_disabled)

            }
            FrequencyType.EVERY_DAYS.rawValue -> {
                val everyDays = treatmentModel.everyDays
                if (everyDays != null) {

                    // Joins the formatted dose and the units with no space between them, then adds
                    // the interval label; for example, a dose of 20 with units IU and interval 3
                    // gives formatUnits' text for 20, then IU, a space, and the third entry of
                    // interval_days.
                    doseTV.text =
                        "${NumberFormat.formatUnits(
                            everyDays.dose
                        )}${treatmentModel.medicationUnits} ${
                            getFrequencyText(doseTV.context, everyDays.interval)
                        }"

                    reminderTv.text = ("${Strings.get(R.string.xml_txt_next_possible_dose)} " +
                            (next?.let {
                                formatDateIfTodayWithSystemTimeFormat(doseTV.context, it.toLong())
                            } ?: "-"))
                }
            }
            FrequencyType.DAYS_OF_MONTH.rawValue -> {
                if (treatmentModel.daysOfMonth != null) {

                    doseTV.text = Strings.get(R.string.xml_txt_days_of_the_month)
                    reminderTv.text = "${Strings.get(R.string.xml_txt_next_possible_dose)} ${
                        next?.let {
                            formatDateIfTodayWithSystemTimeFormat(doseTV.context, it.toLong())
                        } ?: "-"
                    }"
                }
            }
            else -> {
                if (treatmentModel.daysOfWeek != null) {

                    doseTV.text = Strings.get(R.string.xml_txt_days_of_the_week)
                    reminderTv.text = "${Strings.get(R.string.xml_txt_next_possible_dose)} ${
                        next?.let {
                            formatDateIfTodayWithSystemTimeFormat(doseTV.context, it.toLong())
                        } ?: "-"
                    }"
                }
            }
        }

        // The listener is set again on each bind, so a tap reports the model of the item currently
        // bound to this view.
        holder.itemView().setOnClickListener {
            listener.onEditTreatmentSelected(treatmentModel)
        }
    }

    /**
     * Maps a day interval to a label from the interval_days array, whose first entry is for an
     * interval of 1: interval 3 reads index 2, and zero or negative intervals give an empty
     * string.
     */
    private fun getFrequencyText(context: Context, interval: Int): String {
        val options = context.resources.getStringArray(R.array.interval_days)
        return when {
            interval <= 0 -> {
                ""
            }
            else -> {
                options[interval - 1]
            }
        }
    }

    /**
     * Moves the first distance elements to the end, so [a, b, c, d] with distance 1 gives [b, c,
     * d, a]; an empty list, or a distance that is a multiple of the size, returns the list
     * unchanged.
     */
    private fun <T> rotateList(list: List<T>, distance: Int): List<T> {
        val size = list.size
        if (size == 0) return list
        if (distance % size == 0) return list
        return (list.subList(distance, size) + list.subList(0, distance))
    }


    /**
     * Receives the tapped treatment so the host can open it for editing.
     */
    interface TreatmentListener {
        fun onEditTreatmentSelected(treatment: TreatmentModel)
    }
}
