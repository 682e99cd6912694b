package com.mivonex.hemophilia.ui.infusion

import androidx.annotation.VisibleForTesting
import com.mivonex.hemophilia.model.ProductType
import com.mivonex.hemophilia.ui.infusion.adapt.InfusionLotItem

class InfusionLotController(
    val view: IInfusionForm,
    val componentUI: InfusionLotItem
) {
    @VisibleForTesting
    internal var isFirstScan = true

    /**
     * A null form dose counts as zero: null plus 250 gives 250.
     */
    private fun sumDose(scannedDose: Double): Double {
        val formDose = view.getDose() ?: 0.0
        return formDose + scannedDose
    }

    fun onCodeScanned(
        medication: String? = null,
        totalDose: Double? = null,
        lotNumber: String? = null,
        codeDose: String? = null,
        codeUnit: String? = null,
        allFromRecentLots: Boolean = false
    ) {
        // String?.equals treats two nulls as equal, so a scan without a medication matches a form
        // with none selected.
        val isSameMedication = medication.equals(view.getMedication(), ignoreCase = true)

        // A null or empty scanned medication never changes the form. isSameMedication was computed
        // before this switch, so it still compares against the previous selection.
        if (!medication.isNullOrEmpty() && !isSameMedication) {
            view.setMedicationFromController(medication)
            // Remove all treatment lots, because the scanned medication is different from the selected one
            componentUI.removeAllRowLots()
        }
        if (totalDose != null) {
            // total dose only needs to be auto filled if the product is not Partial consumption
            if (codeUnit.equals(ProductType.PARTIAL_CONSUMPTION.rawValue, ignoreCase = true)) {
                // For partial consumption the dose is reset only when another medication was
                // already selected. A first selection leaves the dose untouched.
                if (!isSameMedication && view.getMedication() != null) {
                    view.setTotalDoseFromController(0.0)
                }
            } else {
                // The user edited the dose but left it empty or zero, so the scanned dose fills it
                // in.
                if (view.isDoseModifiedByUser() && (view.getDose() == null || view.getDose() == 0.0)) {
                    view.setTotalDoseFromController(totalDose)
                }
                // it is ok to check here just the value because in isFirstScan, when totalDose == null, is blocked by the filter "totalDose != null"
                if (!view.isDoseModifiedByUser() && isFirstScan) {
                    // In edit mode the first scan adds to the saved dose: a form dose of 500 and a
                    // scanned 250 give 750.
                    if (view.isEditionMode() && (isSameMedication || allFromRecentLots)) {
                        // add dose to the existing one.
                        view.setTotalDoseFromController(sumDose(totalDose))
                    } else {
                        // override dose with the scanned one.
                        view.setTotalDoseFromController(totalDose)
                    }
                }
                // add dose to the existing one.
                if (!view.isDoseModifiedByUser() && !isFirstScan) {
                    if (isSameMedication || allFromRecentLots) {
                        // allFromRecentLots When you scan two codes that are from your recent codes and they have the same FVIII product,
                        // dose should be added and lot added too
                        view.setTotalDoseFromController(sumDose(totalDose))
                    } else {
                        // override dose with the scanned one.
                        view.setTotalDoseFromController(totalDose)
                    }
                }
            }
        }
        if (!lotNumber.isNullOrEmpty()) {
            // This runs after removeAllRowLots, so the scanned lot survives a medication change.
            componentUI.addSelectedLot(lotNumber, totalDose, codeDose, codeUnit)
        }
        // Set on every call, even one without a dose or lot number, so only the first call ever
        // counts as the first scan.
        isFirstScan = false
    }
}
