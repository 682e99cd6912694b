/*
 * Callback for bottom sheet rows, covering plain tray options and treatment rows that may target
 * their settings button.
 */
package com.mivonex.hemophilia.ui.feed

import com.mivonex.hemophilia.model.treatment.TreatmentModel

interface BottomSheetOptionSelectedListener {
    fun onOptionSelected(option: TrayOptionType)
    fun onTreatmentOptionSelected(
        treatmentModel: TreatmentModel, isItt: Boolean, settingsButton: Boolean = false
    )
}
