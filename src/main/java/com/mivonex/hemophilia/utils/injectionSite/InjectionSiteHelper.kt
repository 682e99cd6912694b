/*
 * Decides whether a treatment product gets the injection-site picker, by matching the product name
 * case-insensitively against the Hemlibra or Alhemo names, and turns selected sites into display
 * or stored form. It also holds fixed lists of body-part view ids and site values for each
 * product.
 */
package com.mivonex.hemophilia.utils.injectionSite

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.treatment.BodyInjectionSite
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList

object InjectionSiteHelper {
    /**
     * A null name gives false, since Kotlin's nullable equals is false when only one side is null.
     */
    fun shouldShowInjectionSiteContainer(productName: String?): Boolean =
        isHemlibra(productName) || isAlhemo(productName)

    fun isHemlibra(productName: String?): Boolean = productName.equals("Hemlibra", ignoreCase = true)
    /**
     * Either of the two names counts as Alhemo, so both get the same site set.
     */
    fun isAlhemo(productName: String?): Boolean = productName.equals("Alhemo", ignoreCase = true) ||
        productName.equals("Conzizumab", ignoreCase = true)

    /**
     * For example, sites titled "Left thigh" and "Abdomen" give "Left thigh, Abdomen".
     */
    fun injectionSitesToTitlesString(list: List<BodyInjectionSite>): String {
        return list.joinToString(", ") { it.title }
    }

    /**
     * Keeps the input order, so the result matches the titles string.
     */
    fun injectionSitesToRawValuesArrayList(list: List<BodyInjectionSite>): ArrayList<String> {
        return list.map { it.rawValue }.toArrayList()
    }

    val bodyPartsForHemlibra = listOf(
        R.id.hemlibra_left_arm,
        R.id.hemlibra_left_upper_arm,
        R.id.hemlibra_right_arm,
        R.id.hemlibra_right_upper_arm,
        R.id.hemlibra_left_upper_leg,
        R.id.hemlibra_right_upper_leg
    )

    val bodyPartsForAlhemo = listOf(
        BodyInjectionSite.ABDOMEN_LEFT,
        BodyInjectionSite.ABDOMEN_RIGHT,
        BodyInjectionSite.THIGH_LEFT,
        BodyInjectionSite.THIGH_RIGHT
    )

    val bodyPartsViewsForAlhemo = listOf(
        R.id.hemlibra_right_arm,
        R.id.hemlibra_right_upper_arm,
        R.id.hemlibra_left_upper_leg,
        R.id.hemlibra_right_upper_leg
    )
}
