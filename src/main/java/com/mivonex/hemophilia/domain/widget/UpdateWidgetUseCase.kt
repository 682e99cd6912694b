/*
 * Refreshes the home-screen infusion-log widgets. It looks up every placed instance of
 * InfusionLogWidgetProvider and returns a failure without doing anything else when there are none.
 * Otherwise it reads the widget's stored treatment id and username from preferences, fetches that
 * treatment's planned doses through the repository and caches them back in preferences. It then
 * broadcasts ACTION_APPWIDGET_UPDATE so the provider redraws.
 */
package com.mivonex.hemophilia.domain.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.ui.widget.InfusionLogWidgetProvider
import com.mivonex.hemophilia.utils.IPreferencesManager

import javax.inject.Inject

class UpdateWidgetUseCase @Inject constructor(
    val applicationContext: Context,
    val sharedPreferencesManager: IPreferencesManager,
    val treatmentsRepository: TreatmentsRepository
) {

    suspend operator fun invoke(): Result<Unit> {
        //Obtain the AppWidgetManager instance.
        val componentName =
            ComponentName(applicationContext, InfusionLogWidgetProvider::class.java.name)
        val appWidgetIds =
            AppWidgetManager.getInstance(applicationContext).getAppWidgetIds(componentName)

        // An empty array means no widget of this provider is on the home screen, so there is
        // nothing to update.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return Result.failure(
            Error("component or ids not found")
        )

        val updateIntent = Intent(applicationContext, InfusionLogWidgetProvider::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        //Get the widget treatment id and username.
        val treatmentId = sharedPreferencesManager.getWidgetTreatmentId()
        val treatmentUsername = sharedPreferencesManager.getWidgetTreatmentUsername()

        // -1 or a missing username means no treatment is set for the widget; the widget is still
        // refreshed, and the cached doses are left as they are.
        if (treatmentId == -1 || treatmentUsername.isNullOrEmpty()) {
            applicationContext.sendBroadcast(updateIntent)

            return Result.success(Unit)
        }

        val treatmentResult = treatmentsRepository.getTreatmentPlannedDose(treatmentId, treatmentUsername, true)
        // On a failed fetch the cache keeps its previous doses, and the broadcast below still goes
        // out.
        if (treatmentResult.isSuccess) {
            val plannedDoses = treatmentResult.getOrNull()
            // A null or empty result overwrites the cache with an empty list, so the widget stops
            // showing old doses.
            if (!plannedDoses.isNullOrEmpty()) {
                sharedPreferencesManager.saveWidgetPlannedDose(plannedDoses)
            }
            else sharedPreferencesManager.saveWidgetPlannedDose(emptyList())
        }

        applicationContext.sendBroadcast(updateIntent)

        return Result.success(Unit)
    }
}
