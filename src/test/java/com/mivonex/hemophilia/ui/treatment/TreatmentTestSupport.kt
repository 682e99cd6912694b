/*
 * Creates a saved weekly treatment for the treatment tests without walking the wizard's pages, by
 * giving the view model the values those pages would set.
 */
package com.mivonex.hemophilia.ui.treatment

import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.ui.treatment.viewmodel.TreatmentViewModel
import com.mivonex.hemophilia.waitFor
import org.robolectric.Robolectric

/**
 * Creates, for the signed-in user, a weekly treatment (2000 IU of Factor VIII, or of [medication], on Monday, Wednesday and Friday at 08:30;
 * an ITI one when [iti]) as the wizard's steps hand it over, through the treatment screen's view model; returns once it is saved.
 */
fun createWeeklyTreatment(medication: String = "Factor VIII", iti: Boolean = false): TreatmentViewModel {
    val activity = Robolectric.buildActivity(TreatmentActivity::class.java).setup().get()
    val wizard = ViewModelProvider(activity)[TreatmentViewModel::class.java]
    wizard.setITT(iti)
    wizard.setMedication(medication)
    wizard.setFrequency(1)
    // Seven entries, one per weekday. The second, fourth and sixth carry 2000 and the rest are
    // null, which the doc comment reads as Monday, Wednesday and Friday.
    wizard.setDoseWeekDays(listOf(null, 2000.0, null, 2000.0, null, 2000.0, null))
    wizard.setTimeForWeekDays(8, 30, true)
    wizard.saveAlarm()
    // saveAlarm only starts the save. Waiting for createTreatment to succeed means callers get a
    // treatment that is already stored.
    waitFor { wizard.createTreatment.value?.isSuccess() == true }
    return wizard
}
