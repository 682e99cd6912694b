/*
 * List item shown when there is no physical activity data, with a take-survey button wired to
 * onTakeSurveyClicked. The button stays invisible when displayButton is false.
 */
package com.mivonex.hemophilia.ui.physical.adapt

import android.view.View

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.utils.views.HPButton

import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

class EmptyPhysicalActivityContentItem(
    private val id: Int,
    private val displayButton: Boolean,
    private val onTakeSurveyClicked: () -> Unit
) : LayoutItem(Item.hash(id), R.layout.item_pa_no_data) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)

        val tvTakeSurvey = holder.requireView<HPButton>(R.id.tv_take_survey)
        tvTakeSurvey.setOnClickListener {
            onTakeSurveyClicked.invoke()
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does not
        // change size.
        tvTakeSurvey.visibility = if (displayButton) View.VISIBLE else View.INVISIBLE
    }
}
