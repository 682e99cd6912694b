/*
 * A named series of chart values. The companion constants are the series names that a name can be
 * compared against.
 */
package com.mivonex.hemophilia.feed.domain.model.activity

data class Serie(
    var name: String? = null,
    var values: List<Value>? = null
) {

    companion object {

        const val SERIE_ADHERENCE = "adherence"
        const val SERIE_BLEED = "bleeds"
        const val SERIE_INFUSIONS = "infusions"
        const val SERIE_PHYSICAL_ACTIVITY = "physical_activity"

    }

}
