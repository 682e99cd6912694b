/*
 * Deletes an infusion record and, if the deleted dose was taken since its medication stock was
 * last refilled, adds the dose amount back to that stock. invoke runs in the application scope's
 * context and hands the repository delete to withInventoryTrackingForDelete. That helper reads the
 * stored infusion before the delete and adjusts inventory afterwards. invoke then publishes a
 * records event and marks the passed object as deleted locally.
 */
package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DeleteInfusionUseCase @Inject constructor(
    /**
     * Repository that performs the actual I/O.
     */
    private val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    /**
     * Application-wide scope whose context the delete operation runs in.
     */
    @ApplicationCoroutineScope
    private val externalScope: CoroutineScope,
) {
    /**
     * Repository exceptions are not caught here, so they reach the caller; any normal completion
     * returns success.
     */
    suspend operator fun invoke(infusion: Infusion): Result<Unit> = withContext(externalScope.coroutineContext) {
        when (infusion.isPersisted) {
            // Only a persisted infusion reaches the repository and triggers the records event; an
            // unpersisted one skips both.
            true -> withInventoryTrackingForDelete(infusion) {
                repository.deleteInfusion(infusion)
            }
                .apply { localEventBus.publishNewRecords() }

            false -> Unit
        }

        // Set on the caller's instance in both branches, once any delete and inventory update have
        // finished.
        infusion.isDeletedLocally = true
        Result.success(Unit)
    }

    private suspend fun <R> withInventoryTrackingForDelete(
        infusion: Infusion,
        block: suspend () -> R,
    ): R {
        // Read before block runs so the stored record, with its medication, amount and time, is
        // captured before the delete changes it.
        val originalInfusion = findInfusion(infusion)
        val result = block()

        if (originalInfusion == null) {
            return result
        }

        val medication = originalInfusion.medication
        val username = originalInfusion.username

        val medicationStock = findMedicationStock(
            medication = medication,
            username = username
        ) ?: return result

        // Only doses taken at or after the last refill are restored: with lastRefillAt 100, an
        // infusion at 150 is added back, while one at 50 is not, as it predates the current stock.
        val inventoryShouldBeRestored =
            originalInfusion.happenedAt >= medicationStock.lastRefillAt && !originalInfusion.isDeletedLocally
        if (inventoryShouldBeRestored) {
            restoreAmountToInventory(originalInfusion.amountValue, medicationStock)
        }
        return result
    }

    private suspend fun findInfusion(infusion: Infusion): Infusion? {
        // Requires an internal database identifier to resolve the record.
        if (!infusion.isPersisted) return null
        return repository.getInfusion(infusion.id)
            ?.takeIf { !it.isDeletedLocally }
    }

    private suspend fun findMedicationStock(
        medication: String?,
        username: String?,
    ): MedicationStock? {
        if (medication.isNullOrEmpty() || username.isNullOrEmpty()) return null
        return repository.findMedicationStock(
            medication = medication,
            username = username
        )
            ?.takeIf { !it.isDeletedLocally }
    }

    private suspend fun restoreAmountToInventory(
        amount: Double,
        medicationStock: MedicationStock,
    ) {
        // Zero or negative amounts leave the stock untouched.
        if (amount <= 0.0) return
        repository.restoreToMedicationStock(
            amount = amount,
            medicationStock = medicationStock
        )
    }

    private suspend fun consumeAmountFromInventory(
        amount: Double,
        medicationStock: MedicationStock,
    ) {
        if (amount <= 0.0) return
        repository.withdrawFromMedicationStock(
            amount = amount,
            medicationStock = medicationStock
        )
    }
}
