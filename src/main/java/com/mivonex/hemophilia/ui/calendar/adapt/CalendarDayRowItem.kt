/*
 * Renders one calendar event row in an adapt list, built from a key, a health displayable,
 * optional extra text and a click callback. The adapt library calls bind with a holder for
 * calendar_row_item. bind fills the views from the displayable's display type: an icon tint, a
 * title from string resources, and note and photo indicators. A click hands the same displayable
 * back to the callback.
 */
package com.mivonex.hemophilia.ui.calendar.adapt


import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.utils.Colors

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The key is hashed through Item.hash before reaching the base class; the layout is always
 * R.layout.calendar_row_item.
 */
class CalendarDayRowItem(key: Int, private val synchronizable: IHealthDisplayable,
                         private val extraInfo: String = "",
                         private val onItemClick: (IHealthDisplayable) -> Unit): LayoutItem(
    Item.hash(key),
    R.layout.calendar_row_item
) {
    /**
     * Every bind call sets the tint, text, both visibilities and the click listener again, so a
     * recycled row keeps nothing from the item it showed before.
     */
    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val iconView = holder.requireView<ImageView>(R.id.event_icon)
        val noteView = holder.requireView<ImageView>(R.id.infusion_note_icon)
        val photoView = holder.requireView<ImageView>(R.id.infusion_photo_icon)
        val titleView = holder.requireView<TextView>(R.id.event_title)

        iconView.imageTintList = ColorStateList.valueOf(Colors.get(getColorForRecordType(synchronizable)))
        // With an empty extraInfo the title is only the type's string; with extraInfo "2 units" it
        // becomes "<type string> - 2 units".
        val title = if(extraInfo.isEmpty()) getTitleForItem(titleView.context, synchronizable).toString()
        else "${getTitleForItem(titleView.context, synchronizable)} - $extraInfo"
        titleView.text = title
        setNoteIconIfNeeded(noteView)
        setPhotoIconIfNeeded(photoView)

        // The listener is replaced on each bind and passes the displayable held by this item, not
        // an adapter position.
        holder.itemView().setOnClickListener { onItemClick.invoke(synchronizable) }
    }

    /**
     * This when is an expression with no else branch, so it must list every DisplayType; a new
     * enum value will not compile until it is mapped here and in getTitleForItem. Bleed infusions
     * and plain infusions share a colour.
     */
    private fun getColorForRecordType(displayable: IHealthDisplayable): Int =
        when(displayable.getDisplayTypeEnum()){
            IHealthDisplayable.DisplayType.Bleed -> R.color.bleed_color
            IHealthDisplayable.DisplayType.FollowupBleed -> R.color.followup_bleed_color
            IHealthDisplayable.DisplayType.BleedInfusion -> R.color.infusion_color
            IHealthDisplayable.DisplayType.Infusion -> R.color.infusion_color
            IHealthDisplayable.DisplayType.IttInfusion -> R.color.itt_infusion_color
            IHealthDisplayable.DisplayType.Note -> R.color.notes_color
            IHealthDisplayable.DisplayType.Photo -> R.color.photos_color
            IHealthDisplayable.DisplayType.SkippedDay -> R.color.cancelled_color
            IHealthDisplayable.DisplayType.RegularReminderSchedule ->
                R.color.calendar_reminder_infusion_regular
            IHealthDisplayable.DisplayType.IttReminderSchedule ->
                R.color.calendar_reminder_infusion_itt
            IHealthDisplayable.DisplayType.OtherTreatment ->
                R.color.other_treatment_type_color
        }

    /**
     * Several types share a label: BleedInfusion and Infusion both use item_infusion, and
     * RegularReminderSchedule and OtherTreatment both use infusion.
     */
    private fun getTitleForItem(context: Context, displayable: IHealthDisplayable): CharSequence =
        context.getString(when(displayable.getDisplayTypeEnum()) {
            IHealthDisplayable.DisplayType.Bleed -> R.string.actions_bleed
            IHealthDisplayable.DisplayType.FollowupBleed -> R.string.actions_follow_bleed
            IHealthDisplayable.DisplayType.BleedInfusion -> R.string.item_infusion
            IHealthDisplayable.DisplayType.Infusion -> R.string.item_infusion
            IHealthDisplayable.DisplayType.IttInfusion -> R.string.item_itt_infusion
            IHealthDisplayable.DisplayType.Note -> R.string.item_note
            IHealthDisplayable.DisplayType.Photo -> R.string.item_photo
            IHealthDisplayable.DisplayType.SkippedDay -> R.string.action_cancel_day
            IHealthDisplayable.DisplayType.RegularReminderSchedule,
            IHealthDisplayable.DisplayType.OtherTreatment ->
                R.string.infusion
            IHealthDisplayable.DisplayType.IttReminderSchedule -> R.string.itt_infusion
        })

    /**
     * The note indicator takes the row icon's tint. It shows when the record reports a note, or
     * when the record is itself a Note, even if hasNote is false.
     */
    private fun setNoteIconIfNeeded(noteIcon: ImageView) {
        noteIcon.imageTintList = ColorStateList.valueOf(Colors.get(getColorForRecordType(synchronizable)))
        if (synchronizable.hasNote() || synchronizable is Note) {
            noteIcon.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            noteIcon.visibility = View.GONE
        }
    }

    /**
     * Only hasPictures decides visibility; a Photo record does not get the indicator unless it
     * also reports pictures.
     */
    private fun setPhotoIconIfNeeded(photoIcon: ImageView) {
        photoIcon.imageTintList = ColorStateList.valueOf(Colors.get(getColorForRecordType(synchronizable)))
        if (synchronizable.hasPictures()) {
            photoIcon.visibility = View.VISIBLE
        } else {
            photoIcon.visibility = View.GONE
        }
    }
}
