/*
 * Runs advisory checks of a treatment's medication, dose times, start date and lab appointment.
 * Each check ends in at most one warning passed to warn. Nothing is shown until init or
 * setRootView gives a view. The view is read at every warning, so a later setRootView redirects
 * warnings that are still to come.
 */
package com.mivonex.hemophilia.utils

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper

/**
 * Soft checks of a treatment: values that look inconsistent are pointed out to the user in a
 * snackbar on the root view, and nothing is blocked. Without a root view the checks show nothing.
 */
class TreatmentChecker(private val context: Context) {

    private var rootView: View? = null
    private var account: Account? = null

    /**
     * This sets both the view and the account in one call; passing null for rootView silences
     * every check.
     */
    fun init(rootView: View?, account: Account?) {
        this.rootView = rootView
        this.account = account
    }

    fun setRootView(rootView: View?) {
        this.rootView = rootView
    }

    /**
     * Shown on the main thread, as checks may run in the background.
     */
    private fun warn(message: String) {
        // With no view, the message is dropped and the check still returns normally.
        val view = rootView ?: return
        // post queues the snackbar on the view's UI thread, so checks run on a worker thread do
        // not touch views directly.
        view.post { Snackbar.make(view, message, Snackbar.LENGTH_LONG).show() }
    }

    /**
     * Hemophilia B (factor IX deficiency) treated with a medication made for hemophilia A only.
     * With checkEmptyCommunity, a missing community is pointed out too.
     */
    fun validateCommunity(community: String?, treatments: List<TreatmentModel>, checkEmptyCommunity: Boolean = true) {
        if (community.isNullOrEmpty()) {
            // An empty community with no treatments is silent, and checkEmptyCommunity = false
            // skips the warning entirely.
            if (checkEmptyCommunity && treatments.isNotEmpty()) {
                warn("Add your condition to your profile so your treatments can be checked.")
            }
            return
        }
        // This is a case-sensitive prefix test, so "hemophilia_b_mild" is checked while
        // "Hemophilia_B" returns here.
        if (!community.startsWith(COMMUNITY_HEMOPHILIA_B)) return
        // Medication names are compared ignoring case, so a listed name in capitals still matches.
        // Only the first matching treatment is named, giving a single snackbar.
        treatments.firstOrNull { treatment ->
            HEMOPHILIA_A_ONLY_MEDICATIONS.any { it.equals(treatment.medication, ignoreCase = true) }
        }?.let { treatment ->
            warn("${treatment.medication} is used for hemophilia A, but your profile says hemophilia B.")
        }
    }

    /**
     * A scheduled treatment with no dose time, or declared to start in the future.
     */
    fun validateTreatment(treatment: TreatmentModel?) {
        treatment ?: return
        // On-demand treatments need no times. The return keeps this to one warning even when the
        // start date would also fail.
        if (!treatment.isOnDemand && treatment.weekdayTimes.isEmpty() && treatment.weekendTimes.isEmpty()) {
            warn("This treatment has no dose time.")
            return
        }
        // A treatment with no declared start date ends the check here.
        val declaredStart = treatment.declaredStartDateInMillis() ?: return
        if (declaredStart > System.currentTimeMillis()) {
            warn("The treatment start date is in the future.")
        }
    }

    fun validateAlhemoTreatment(treatment: TreatmentModel?, labTest: LabTestModel?) {
        treatment ?: return
        // The declared start date is used when present, otherwise the start date. A null lab test
        // gives a null lab date, which leads to the missing-appointment warning.
        validateAlhemoTreatment(treatment.medication, treatment.declaredStartDate ?: treatment.startDate, labTest?.dueDate)
    }

    /**
     * An Alhemo treatment needs its ELISA test after the treatment started.
     */
    fun validateAlhemoTreatment(medication: String?, startDate: String?, labDate: String?) {
        // Every medication that InjectionSiteHelper.isAlhemo rejects returns here, so the other
        // checks apply only to that medication.
        if (!InjectionSiteHelper.isAlhemo(medication)) return
        if (labDate.isNullOrEmpty()) {
            warn("Alhemo needs an ELISA test appointment.")
            return
        }
        // Without a start date, an existing appointment cannot be compared and passes.
        if (startDate.isNullOrEmpty()) return
        // Dates that fail to parse become null and end the check without a warning.
        val start = dateInMillis(startDate) ?: return
        val lab = dateInMillis(labDate) ?: return
        // A lab date equal to the start does not warn; one day earlier does.
        if (lab < start) {
            warn("The ELISA test is planned before the treatment starts.")
        }
    }

    /**
     * Any exception thrown by stringToCalendar is turned into null, so a malformed date never
     * escapes a check.
     */
    private fun dateInMillis(date: String): Long? =
        try {
            MHDateUtils.stringToCalendar(date).timeInMillis
        } catch (e: Exception) {
            null
        }

    companion object {
        private const val COMMUNITY_HEMOPHILIA_B = "hemophilia_b"
        /**
         * Names are stored in lowercase, but the comparison above ignores case anyway.
         */
        private val HEMOPHILIA_A_ONLY_MEDICATIONS = listOf("hemlibra", "esperoct", "altuviiio", "altuvoct")
    }
}
