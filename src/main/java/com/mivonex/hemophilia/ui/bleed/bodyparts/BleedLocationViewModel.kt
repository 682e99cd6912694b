/*
 * Keeps the bleed locations a user has picked, as predefined BleedLocationPart values plus
 * free-text CustomBodyPart names. Selections come in from a comma-separated string through
 * addFromExtras or one at a time from the UI, and go out as lists of names for sending.
 * isSpecialPart and getSpecialPart pair each hip and iliopsoas part, and URINARY_LB, with a
 * partner constant. Adding from extras or removing one of these parts also acts on its partner.
 */
package com.mivonex.hemophilia.ui.bleed.bodyparts

import androidx.lifecycle.ViewModel
import com.mivonex.hemophilia.model.treatment.BleedLocationPart
import com.mivonex.hemophilia.model.treatment.BleedLocationRegion
import com.mivonex.hemophilia.model.treatment.RegionType
import javax.inject.Inject

class BleedLocationViewModel @Inject constructor(): ViewModel() {

    /**
     * Selected parts in insertion order; addToSelectedParts keeps each constant at most once.
     */
    private val _selectedPartsList: MutableList<BleedLocationPart> = mutableListOf()
    /**
     * Same list object as the field above, so callers of getSelectedPartsList see every later
     * change to it.
     */
    private val selectedPartsList: List<BleedLocationPart> = _selectedPartsList

    private val _customBodyParts = mutableListOf<CustomBodyPart>()
    private val customBodyParts: List<CustomBodyPart> = _customBodyParts

    /**
     * Each comma-separated token is trimmed and matched against part keys. A match is selected
     * along with its special partner: a token that keys LEFT_HIP also selects LEFT_HIP_LB. Any
     * unmatched token becomes a CustomBodyPart.
     */
    fun addFromExtras(bodyPartsString: String) {
        if (bodyPartsString.isEmpty()) return
        val bodyPartsList: List<String> = bodyPartsString.split(",").map { it.trim() }
        bodyPartsList.forEach { bodyPart ->
            val part = BleedLocationPart.values().find { it.key == bodyPart }
            part?.let {
                addToSelectedParts(it)
                if (isSpecialPart(part)) {
                    getSpecialPart(part)?.let { specialPart ->
                        addToSelectedParts(specialPart)
                    }
                }
            } ?: run {
                addToCustomBodyParts(CustomBodyPart(bodyPart))
            }
        }
    }

    fun addToCustomBodyParts(customBodyPart: CustomBodyPart) {
        // Names are compared ignoring case, so "Ankle" is dropped if "ankle" is already present.
        if (customBodyParts.any { it.name.equals(customBodyPart.name, ignoreCase = true) }) return
        _customBodyParts.add(customBodyPart)
    }

    fun addToSelectedParts(bodyPartSelected: BleedLocationPart) {
        if (!selectedPartsList.contains(bodyPartSelected))
            _selectedPartsList.add(bodyPartSelected)
    }

    fun clearSelectedPartsList() {
        _selectedPartsList.clear()
    }

    fun getCurrentSelectedParts(region: BleedLocationRegion): List<BleedLocationPart> {
        return selectedPartsList.filter { it.region == region }
    }

    fun getCustomBodyParts(): List<CustomBodyPart> = customBodyParts

    fun getCustomListToSend(): List<String> {
        return customBodyParts.map { it.name }
    }

    /**
     * Parts that share a key collapse to the first one added, and the enum constant's name is
     * sent, not its key.
     */
    fun getListToSend(): List<String> {
        return selectedPartsList.distinctBy { it.key }.map { it.name }
    }

    /**
     * The tag must equal a region's enum name. An unknown tag gives a null region, which matches
     * only parts whose region is null. Parts marked BOTH appear on either side.
     */
    fun getPartsList(tag: String, frontSelected: Boolean): List<BleedLocationPart> {
        val tagRegion = BleedLocationRegion.values().find { tag ==  it.name }
        val tagRegionType = if (frontSelected) RegionType.FRONT else RegionType.BACK
        return BleedLocationPart.values().filter {
            it.region == tagRegion && (it.regionType == tagRegionType || it.regionType == RegionType.BOTH)
        }
    }

    fun getSelectedPartsList(): List<BleedLocationPart> {
        return selectedPartsList
    }

    /**
     * The pairing is two-way for hips and iliopsoas. URINARY_LB maps to URINARY, but URINARY is
     * not special, so it maps to nothing.
     */
    fun getSpecialPart(part: BleedLocationPart): BleedLocationPart? {
        if (!isSpecialPart(part)) return null
        return when (part) {
            BleedLocationPart.LEFT_HIP -> BleedLocationPart.LEFT_HIP_LB
            BleedLocationPart.RIGHT_HIP -> BleedLocationPart.RIGHT_HIP_LB
            BleedLocationPart.LEFT_ILIOPSOAS -> BleedLocationPart.LEFT_ILIOPSOAS_LB
            BleedLocationPart.RIGHT_ILIOPSOAS -> BleedLocationPart.RIGHT_ILIOPSOAS_LB
            BleedLocationPart.LEFT_HIP_LB -> BleedLocationPart.LEFT_HIP
            BleedLocationPart.RIGHT_HIP_LB -> BleedLocationPart.RIGHT_HIP
            BleedLocationPart.LEFT_ILIOPSOAS_LB -> BleedLocationPart.LEFT_ILIOPSOAS
            BleedLocationPart.RIGHT_ILIOPSOAS_LB -> BleedLocationPart.RIGHT_ILIOPSOAS
            BleedLocationPart.URINARY_LB -> BleedLocationPart.URINARY
            else -> null
        }
    }

    fun getUniqueSelectedBodyParts(): List<BleedLocationPart> {
        return selectedPartsList.distinctBy { it.key }
    }

    fun isSpecialPart(part: BleedLocationPart) : Boolean {
        return part in listOf(
            BleedLocationPart.LEFT_HIP,
            BleedLocationPart.LEFT_HIP_LB,
            BleedLocationPart.RIGHT_HIP,
            BleedLocationPart.RIGHT_HIP_LB,
            BleedLocationPart.LEFT_ILIOPSOAS,
            BleedLocationPart.LEFT_ILIOPSOAS_LB,
            BleedLocationPart.RIGHT_ILIOPSOAS,
            BleedLocationPart.RIGHT_ILIOPSOAS_LB,
            BleedLocationPart.URINARY_LB
        )
    }

    /**
     * This uses data class equality, so unlike adding, removal is case-sensitive on the name.
     */
    fun removeCustomBodyPart(customBodyPart: CustomBodyPart) {
        _customBodyParts.remove(customBodyPart)
    }

    fun removeFromSelectedParts(bodyPartSelected: BleedLocationPart) {
        // A special part is removed together with its partner, so removing RIGHT_HIP_LB also
        // removes RIGHT_HIP.
        if (isSpecialPart(bodyPartSelected)) {
            val specialPart = getSpecialPart(bodyPartSelected)
            _selectedPartsList.remove(bodyPartSelected)
            specialPart?.let {
                _selectedPartsList.remove(it)
            }
        } else if (selectedPartsList.contains(bodyPartSelected)) {
                _selectedPartsList.remove(bodyPartSelected)
        }
    }
}
