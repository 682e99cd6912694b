/*
 * Adapt list row that shows one treatment's medication and the name of the account it belongs to,
 * loads that account's avatar, and passes the treatment to the given callback when the row is
 * tapped.
 */
package com.mivonex.hemophilia.ui.widget.adapt

import android.widget.ImageView
import android.widget.TextView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.utils.ViewUtils
import io.noties.adapt.Item
import io.noties.adapt.LayoutItem

/**
 * The adapter item id comes from Item.hash(id), so rows built with the same id get the same item
 * id.
 */
class WidgetTreatmentRowItem(
    id: Int,
    private val treatmentModel: TreatmentModel,
    private val account: Account,
    private val onTreatmentSelected: (TreatmentModel) -> Unit
) :
    LayoutItem(Item.hash(id), R.layout.widget_treatment_row_item) {

    override fun bind(holder: Item.Holder) {
        super.bind(holder)
        val avatar: ImageView = holder.requireView(R.id.ivAvatarImage)
        val medication: TextView = holder.requireView(R.id.tvMedication)
        val accountNameTv: TextView = holder.requireView(R.id.tvByAccount)

        medication.text = treatmentModel.medication
        accountNameTv.text = account.displayName

        ViewUtils.loadAvatar(avatar.context, avatar, account)
        holder.itemView().setOnClickListener {
            onTreatmentSelected.invoke(treatmentModel)
        }
    }
}
