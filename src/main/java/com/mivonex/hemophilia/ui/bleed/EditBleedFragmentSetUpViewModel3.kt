/*
 * Sends a loaded list of recent lot strings to the fragment's onRecentLotsLoaded.
 */
package com.mivonex.hemophilia.ui.bleed

private class EditBleedFragmentSetUpViewModel3(private val fragment: EditBleedFragment) :
    (List<String>) -> Unit {
    override fun invoke(recentLots: List<String>) {
        fragment.onRecentLotsLoaded(recentLots)
    }
}
