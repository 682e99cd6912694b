/*
 * A selectable row for one physical activity type, made of a checkbox, a title and a bleed droplet
 * icon. Tapping the row flips `selected`, and tapping the droplet flips `bleed`. Each change is
 * reported through the callbacks, so the owner can read the public fields. On every bind the row
 * restores its look from those fields, not from the constructor defaults, so a recycled view shows
 * the current choice.
 */
package com.mivonex.hemophilia.ui.physical.adapt.questions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.physical.PhysicalActivityType
import com.mivonex.hemophilia.utils.Colors
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class PASearchAnswerOptionItem(
    private val id: Int,
    val value: PhysicalActivityType,
    private val selectedByDefault: Boolean,
    private val bleedByDefault: Boolean,
    private val onValueSelected: () -> Unit,
    private val onValueUnSelected: () -> Unit
) : LayoutItem(
    Item.hash(id),
    R.layout.row_pa_search_answer
) {
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var valueTv: TextView
    private lateinit var bleedIv: ImageView
    /**
     * Public state that the owner reads back. It starts from the defaults and then changes only
     * through the click handlers below.
     */
    var selected = selectedByDefault
    var bleed = bleedByDefault

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        checkBox = holder.requireView(R.id.checkbox) as AppCompatCheckBox
        valueTv = holder.requireView(R.id.text) as TextView
        bleedIv = holder.requireView(R.id.bleed) as ImageView
        valueTv.text = value.title
        holder.itemView().setOnClickListener {
            selected = !selected

            // Unselecting also clears `bleed` and hides the droplet, so an unselected activity
            // never keeps a bleed flag.
            if (!selected) {
                bleedIv.visibility = View.GONE
                bleed = false
                changeToUnselectedStyle()
                onValueUnSelected.invoke()
            } else {
                bleedIv.visibility = View.VISIBLE
                changeToSelectedStyle()
                onValueSelected.invoke()
            }
        }
        bleedIv.setOnClickListener {
            bleed = !bleed
            // A bleed toggle is reported through `onValueSelected` too, so the owner re-reads both
            // fields after either kind of tap.
            onValueSelected.invoke()
            setBleedIcon(bleed)
        }
        // The initial style comes from the current selected field.
        setBackground(selected, valueTv)
        // The icon is the filled droplet when `bleed` is true and the outline droplet when it is
        // false.
        setBleedIcon(bleed)
    }

    /**
     * Keeps the checkbox, the text colour and the droplet visibility in step with `selected`. It
     * uses the lateinit views, so it needs `bind` to have run first.
     */
    private fun setBackground(selected: Boolean, valueTv: TextView) {
        checkBox.isChecked = selected
        if (selected) {
            valueTv.setTextColor(Colors.get(R.color.white))
            bleedIv.visibility = View.VISIBLE
        } else {
            bleedIv.visibility = View.GONE
            valueTv.setTextColor(Colors.get(R.color.colorTextLink))
        }
    }

    private fun setBleedIcon(bleed: Boolean) {
        if (bleed) {
            bleedIv.setImageResource(R.drawable.droplet_green)
        } else {
            bleedIv.setImageResource(R.drawable.droplet_green_outline)
        }
    }

    /**
     * Public, but it touches lateinit views, so calling it before `bind` throws
     * `UninitializedPropertyAccessException`.
     */
    fun changeToSelectedStyle() {
        setBackground(true, valueTv)
    }

    /**
     * Also resets the droplet to its outline, matching the cleared `bleed` in the click handler.
     */
    fun changeToUnselectedStyle() {
        setBackground(false, valueTv)
        setBleedIcon(false)
    }
}
