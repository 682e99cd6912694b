/*
 * Base class for wizard step fragments: each subclass names its WizardSteps entry. When attached
 * to a host that implements FragmentHeightChangedListener, a step can ask that host to update its
 * height for the step's index.
 */
package com.mivonex.hemophilia.ui.treatment.fragments

import android.content.Context

import com.mivonex.hemophilia.newversion.ui.base.BaseFragment
import com.mivonex.hemophilia.ui.treatment.FragmentHeightChangedListener
import com.mivonex.hemophilia.ui.treatment.WizardSteps
import com.mivonex.hemophilia.utils.WizardTreatmentSettings

abstract class WizardStepBaseFragment : BaseFragment() {

    abstract fun getStepRelatedTo(): WizardSteps

    var heightListener: FragmentHeightChangedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentHeightChangedListener) {
            heightListener = context
        }
    }

    protected fun recalculateHeight() {
        if (isAdded) {
            // The index is the step's position in WizardSteps.entries, and the isAdded check drops
            // requests from fragments that are not attached.
            heightListener?.requestHeightUpdate(WizardSteps.entries.indexOf(getStepRelatedTo()))
        }
    }

    protected fun checkIsOnceDailyMedication(medication: String): Boolean =
        WizardTreatmentSettings.isMedicationOnceDaily(medication)
}
