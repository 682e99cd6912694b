/*
 * RecyclerView adapter that shows a flat list of medication resources, in which some entries are
 * flagged as headers, followed by one footer row. Adapter positions map directly to list indexes,
 * and the footer sits at the index equal to the list size. Item rows show a name, an icon, an
 * optional badge and a separator that closes each group. Taps on item rows go to the listener set
 * through setOnResourcesClickListener. setSectionItems replaces the list and footer text in place.
 */
package com.mivonex.hemophilia.ui.medicationResources.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.androidplot.util.PixelUtils
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.ui.medicationResources.domain.MedicationResourceItemRV
import com.mivonex.hemophilia.utils.ViewUtils

class EloctateResourcesAdapter(private val mContext: Context, medicationResourceItemRVList: List<MedicationResourceItemRV>, private var footerText: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnInhibitorsClickListener: OnResourceClickListener? = null
    private var medicationResourceItemRVList: List<MedicationResourceItemRV>? = medicationResourceItemRVList

    fun setOnResourcesClickListener(mOnInhibitorsClickListener: OnResourceClickListener?) {
        this.mOnInhibitorsClickListener = mOnInhibitorsClickListener
    }

    fun setSectionItems(listMedicationResourceItemRV: List<MedicationResourceItemRV>, footerText: String?) {
        this.medicationResourceItemRVList = listMedicationResourceItemRV
        this.footerText = footerText
    }

    /**
     * The separator closes a group: it shows on the last entry and on any entry followed by a
     * header. For [H, A, B, H, C], positions 2 and 4 show it and position 1 does not. The size
     * check comes first, so the last position never reads index + 1.
     */
    private fun showLastSeparatorLine(position: Int) = position == medicationResourceItemRVList!!.size - 1 || (medicationResourceItemRVList != null && medicationResourceItemRVList!![position + 1].isHeader)

    // One extra row for the footer
    override fun getItemCount() = if (medicationResourceItemRVList != null) medicationResourceItemRVList!!.size + 1 else 0

    /**
     * The footer test runs first, so the footer position (for example 5 in a five-entry list)
     * never indexes the list.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            medicationResourceItemRVList!!.size == position -> IS_FOOTER
            medicationResourceItemRVList!![position].isHeader -> IS_HEADER
            else -> IS_ITEM
        }
    }

    /**
     * Binding follows the type chosen in getItemViewType. Header rows get no data bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            IS_HEADER -> {
                configHeaderItem(viewHolder as HeaderViewHolder, position)
            }
            IS_ITEM -> {
                val itemViewHolder = viewHolder as ItemViewHolder
                configElementItem(itemViewHolder, medicationResourceItemRVList!![position], position)
            }
            IS_FOOTER -> {
                val footerViewHolder = viewHolder as FooterViewHolder
                configFooterItem(footerViewHolder)
            }
        }
    }

    /**
     * Layouts are inflated without a parent. PixelUtils is initialised with the adapter's context
     * each time a holder is created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        PixelUtils.init(mContext)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            IS_HEADER -> {
                val headerItem = inflater.inflate(R.layout.list_header_item_rv_i, null)
                viewHolder = HeaderViewHolder(headerItem)
            }
            IS_ITEM -> {
                val rvItemView = inflater.inflate(R.layout.medication_resources_holder_item, null)
                viewHolder = ItemViewHolder(rvItemView)
            }
            IS_FOOTER -> {
                val rvFooterView = inflater.inflate(R.layout.footer_medication_resource_item, null)
                viewHolder = FooterViewHolder(rvFooterView)
            }
        }
        return viewHolder!!
    }

    private fun configHeaderItem(holder: HeaderViewHolder, position: Int) {

    }

    /**
     * The icon loads through ViewUtils.loadImage. The badge is shown only when its text is
     * non-empty, and each bind resets its visibility so recycled rows don't keep an old badge.
     */
    private fun configElementItem(holder: ItemViewHolder, mItem: MedicationResourceItemRV, position: Int) {
        holder.textViewItem.text = mItem.name
        ViewUtils.loadImage(holder.itemView.context, holder.imageViewItem, mItem.icon)
        holder.viewSeparatorLastItem.visibility = if (showLastSeparatorLine(position)) View.VISIBLE else View.GONE
        if (!mItem.badge.isNullOrEmpty()){ holder.badge.visibility = View.VISIBLE; holder.badge.text = mItem.badge}else holder.badge.visibility = View.GONE
    }

    /**
     * A null or empty footer text hides the view and leaves the footer row in place.
     */
    private fun configFooterItem(holder: FooterViewHolder) {
        if (footerText != null && !footerText.isNullOrEmpty()) {
            holder.text.text = footerText
            holder.text.visibility = View.VISIBLE
        } else {
            holder.text.visibility = View.GONE
        }
    }

    inner class HeaderViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The whole row is clickable, and the holder acts as its own click listener.
     */
    inner class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var imageViewItem: ImageView = itemView.findViewById(R.id.icon_image_view)
        var textViewItem: TextView = itemView.findViewById(R.id.medication_resources_item_name_text_view)
        var viewSeparatorLastItem: View = itemView.findViewById(R.id.view_separator)
        var badge: TextView = itemView.findViewById(R.id.badge)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION appears while the layout is changing. The size bound keeps the footer
            // position out, so only list entries reach the listener.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < medicationResourceItemRVList!!.size)
                mOnInhibitorsClickListener!!.onItemClick(medicationResourceItemRVList!![adapterPosition], adapterPosition)
        }
    }

    inner class FooterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.footer_medication_resource_text_view)
    }

    /**
     * The position passed on is the adapter position, which counts header rows as well.
     */
    interface OnResourceClickListener {
        fun onItemClick(item: MedicationResourceItemRV, position: Int)
    }

    /**
     * View types for rows: entries flagged isHeader, ordinary entries, and the single trailing
     * footer.
     */
    companion object {
        private const val IS_HEADER = 0
        private const val IS_ITEM = 1
        private const val IS_FOOTER = 2
    }
}
