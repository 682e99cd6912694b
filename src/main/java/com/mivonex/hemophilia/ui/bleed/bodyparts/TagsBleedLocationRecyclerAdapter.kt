/*
 * Shows selected bleed locations as removable tags, with predefined parts first and custom parts
 * after them in one position range. Each tag's close icon passes its item back through
 * onRemovePart or onRemoveCustomPart. The adapter changes neither list itself, so a removal shows
 * only once the caller changes the lists and notifies the adapter.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BleedLocationPart

class TagsBleedLocationRecyclerAdapter(
    private val bodyPartsList: List<BleedLocationPart>,
    private val customBodyParts: List<CustomBodyPart>,
    private val onRemovePart: (BleedLocationPart) -> Unit,
    private val onRemoveCustomPart: (CustomBodyPart) -> Unit
) : RecyclerView.Adapter<TagsBleedLocationRecyclerAdapter.BleedLocationViewHolder>() {

    class BleedLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val partName: TextView = view.findViewById(R.id.tv_tag_bleed_locatio)
        val close: ImageView = view.findViewById(R.id.iv_tag_bleed_close)
    }

    override fun onBindViewHolder(holder: BleedLocationViewHolder, position: Int) {
        val predefinedPartsCount = bodyPartsList.size
        // Positions below the predefined count map to bodyPartsList. With 3 parts and 2 custom
        // ones, position 4 shows customBodyParts[1].
        if (position < predefinedPartsCount) {
            val bodyPart = bodyPartsList[position]
            // Falls back to the enum constant name when the part's title is empty.
            val displayName = bodyPart.title.ifEmpty { bodyPart.name }
            holder.partName.text = displayName
            // The listener is set again on each bind, so a recycled holder removes the item it now
            // shows.
            holder.close.setOnClickListener {
                onRemovePart.invoke(bodyPart)
            }
        } else {
            val customPart = customBodyParts[position - predefinedPartsCount]
            holder.partName.text = customPart.name
            holder.close.setOnClickListener {
                onRemoveCustomPart.invoke(customPart)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleedLocationViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_tag_bleed_location,
            parent,
            false
        )
        return BleedLocationViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return bodyPartsList.size + customBodyParts.size
    }
}
