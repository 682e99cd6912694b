/*
 * Saves an infusion through the repository and keeps medication stock in step with the change. The
 * public invoke wraps the save in withInventoryTracking, which reads the stored version first,
 * runs the save, and then decides whether stock must change. When it must, the old amount goes
 * back to the old medication's stock and the new amount is taken from the new one. Each step
 * applies only to stock found for a non-empty name and username, and only to infusions timed at or
 * after that stock's last refill. A new-records event is published only when the save succeeds.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.InfusionResultModel
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UploadInfusionUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope
) {
    private suspend fun consumeAmountFromInventory(amount: Double, medicationStock: MedicationStock){
        // Zero or negative amounts leave the stock unchanged.
        if (amount <= 0) {
            return
        }
        repository.withdrawFromMedicationStock(amount, medicationStock)
    }

    private suspend fun findMedicationStock(medicationName: String?, username: String?): MedicationStock?{
        // A missing or empty medication name or username yields no stock, so neither restore nor
        // consume runs for that side.
        if (medicationName == null || medicationName.isEmpty() || username == null
            || username.isEmpty()) {

            return null
        }
        val medicationStock = repository.findMedicationStock(medicationName, username)
        // Stock flagged as deleted locally counts as absent.
        if (medicationStock == null || medicationStock.isDeletedLocally) {
            return null
        }
        return medicationStock
    }

    /**
     * Returns true only when deletion, time, medication or amount differs. For example, two
     * versions with the same medication and time but amounts 500 and 750 give true.
     */
    private fun detectChangesThatMayAffectInventory(
        newInfusion: Infusion,
        previousInfusion: Infusion,
    ): Boolean {
        // Deleting an infusion that was never persisted has nothing to undo.
        if (newInfusion.isDeletedLocally && !previousInfusion.isPersisted) {
            return false
        }

        if (newInfusion.medication == null && previousInfusion.medication == null) {
            return false
        }

        if (newInfusion.amountValue <= 0 && previousInfusion.amountValue <= 0) {
            return false
        }

        // Deleting an infusion whose previous amount was not positive has nothing to restore.
        if (newInfusion.isDeletedLocally && previousInfusion.amountValue <= 0) {
            return false
        }

        if (newInfusion.isDeletedLocally) {
            return true
        }

        if (newInfusion.happenedAt != previousInfusion.happenedAt) {
            return true
        }

        if (newInfusion.medication != previousInfusion.medication) {
            return true
        }

        if (newInfusion.amountValue != previousInfusion.amountValue) {
            return true
        }

        return false
    }

    private suspend fun findInfusion(infusion: Infusion): Infusion? {
        // Unsaved infusions have no stored version to compare against.
        if (!infusion.isPersisted) {
            return null
        }

        val persistedInfusion = repository.getInfusion(infusion.id)
        if (persistedInfusion == null || persistedInfusion.isDeletedLocally) {
            return null
        }

        return persistedInfusion
    }

    private suspend fun restoreAmountToInventory(amount: Double, medicationStock: MedicationStock){
        if (amount <= 0) {
            return
        }
        repository.restoreToMedicationStock(amount, medicationStock)
    }

    private suspend fun <R> withInventoryTracking(
        infusion: Infusion,
        block: suspend () ->Result<R>
    ): Result<R>{
        val persistedInfusion = findInfusion(infusion)
        // With no stored version, a fresh Infusion() supplies the previous values, so its default
        // fields decide the comparison.
        val previousInfusion = persistedInfusion ?: Infusion()
        // The stored version is read before the save runs, because the save may overwrite it.
        val result = block()
        if (result.isFailure) {
            return result
        }

        if (!detectChangesThatMayAffectInventory(infusion, previousInfusion)) {
            return result
        }

        // With no stored version this is true only when the new medication is also null.
        val areMedicationsRelated = persistedInfusion?.medication == infusion.medication

        val medicationStockToConsume = findMedicationStock(infusion.medication,
            infusion.username)
        // Same medication: one stock is both restored and consumed, so a change from 500 to 750
        // nets a withdrawal of 250.
        val medicationStockToRestore = if (areMedicationsRelated) {
            medicationStockToConsume
        } else {
            findMedicationStock(persistedInfusion?.medication,
                persistedInfusion?.username)
        }
        if (medicationStockToConsume == null && medicationStockToRestore == null) {
            return result
        }

        // An infusion timed before the last refill is not restored, since the refill already set
        // the stock level after it.
        if (medicationStockToRestore != null &&
            previousInfusion.happenedAt >= medicationStockToRestore.lastRefillAt &&
            !previousInfusion.isDeletedLocally) {

            restoreAmountToInventory(previousInfusion.amountValue, medicationStockToRestore)
        }

        if (medicationStockToConsume != null &&
            infusion.happenedAt >= medicationStockToConsume.lastRefillAt &&
            !infusion.isDeletedLocally) {

            consumeAmountFromInventory(infusion.amountValue, medicationStockToConsume)
        }

        return result
    }

    /**
     * The save and stock updates run under the application scope's coroutine context, not the
     * caller's.
     */
    suspend operator fun invoke(infusion: Infusion): Result<InfusionResultModel> = withContext(externalScope.coroutineContext) {
        val result = withInventoryTracking(infusion, block = {
            repository.saveInfusion(infusion)
        })

        if(result.isFailure) return@withContext result

        if(result.isSuccess){
            localEventBus.publishNewRecords()
        }
        result
    }
}
