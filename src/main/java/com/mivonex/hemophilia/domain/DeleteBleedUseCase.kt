/*
 * Deletes a bleed and, if its dose was taken at or after the last refill of the matching
 * medication stock, adds the dose back to that stock. invoke runs on the application scope's
 * context, so the work follows that scope rather than the caller's. The helper reads the stored
 * bleed before the delete, then uses that copy to find the stock and restore the amount.
 * Afterwards the event bus is told about new records, and the in-memory bleed is flagged as
 * deleted locally.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteBleedUseCase @Inject constructor(
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope
) {
    /**
     * A bleed that was never persisted skips the repository and the event and only gets the flag.
     * Any repository exception propagates instead of becoming a failed Result.
     */
    suspend operator fun invoke(bleed: Bleed): Result<Unit> {
        return withContext(externalScope.coroutineContext) {
            if (bleed.isPersisted) {
                withInventoryTrackingForDelete(bleed) {
                    repository.deleteBleed(bleed)
                }
                localEventBus.publishNewRecords()
            }
            bleed.isDeletedLocally = true
            Result.success(Unit)
        }
    }

    // Runs the block, then returns the bleed's dose to stock if it was taken after the last refill.
    private suspend fun <R> withInventoryTrackingForDelete(bleed: Bleed, block: suspend () -> R): R {
        // Read before the delete runs, so the medication, user, time and amount are still
        // available afterwards.
        val persistedBleed = findBleed(bleed)
        val result = block()
        val sourceBleed = persistedBleed ?: return result
        val medicationStock = findMedicationStock(sourceBleed.medication, sourceBleed.username) ?: return result
        val happenedAt = sourceBleed.happenedAt
        val currentRefillAt: Long = medicationStock.lastRefillAt
        // Equal times still restore: happenedAt 100 with lastRefillAt 100 passes.
        if (happenedAt < currentRefillAt || sourceBleed.isDeletedLocally) {
            return result
        }
        restoreAmountToInventory(sourceBleed.amountValue, medicationStock)
        return result
    }

    private suspend fun findMedicationStock(medicationName: String?, username: String?): MedicationStock? {
        // A null or empty name or user means no stock and no restore.
        if (medicationName.isNullOrEmpty() || username.isNullOrEmpty()) {
            return null
        }
        return repository.findMedicationStock(medicationName, username)
            ?.takeUnless { it.isDeletedLocally }
    }

    private suspend fun findBleed(bleed: Bleed): Bleed? {
        if (!bleed.isPersisted) {
            return null
        }
        // A missing row, or one already flagged as deleted, gives null, so nothing is restored.
        return repository.getBleed(bleed.id)?.takeUnless { it.isDeletedLocally }
    }

    private suspend fun consumeAmountFromInventory(amount: Double, stock: MedicationStock) {
        if (amount <= 0) {
            return
        }
        repository.withdrawFromMedicationStock(amount, stock)
    }

    private suspend fun restoreAmountToInventory(amount: Double, stock: MedicationStock) {
        // A zero or negative amount changes nothing in the stock.
        if (amount <= 0) {
            return
        }
        repository.restoreToMedicationStock(amount, stock)
    }
}
