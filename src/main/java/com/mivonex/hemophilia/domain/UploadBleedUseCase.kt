package com.mivonex.hemophilia.domain

import com.mivonex.hemophilia.broadcast.ILocalEventBus
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.app.di.ApplicationCoroutineScope
import com.mivonex.hemophilia.newversion.data.repository.HealthRecordsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import javax.inject.Inject

class UploadBleedUseCase @Inject constructor(
    val repository: HealthRecordsRepository,
    private val localEventBus: ILocalEventBus,
    @ApplicationCoroutineScope private val externalScope: CoroutineScope,
) {

    /**
     * Detecta si hubo cambios que puedan afectar el inventario de medicamento.
     *
     * Se considera que hubo cambios relevantes si:
     * - La fecha de suministro cambió (happenedAt diferente)
     * - El medicamento cambió
     * - La cantidad usada cambió (amountValue diferente)
     *
     * @param newBleedState Estado nuevo que intentamos guardar
     * @param existingBleedState Estado actual guardado en BD
     * @return true si la bandera de inventario debería cambiar, false si se mantiene igual
     */
    private fun detectChangesThatMayAffectInventory(newBleedState: Bleed, existingBleedState: Bleed): Boolean {

        // Si el sangrado ya estaba borrado localmente y continuamos con ello, no hay cambios que afecten inventario
        if (newBleedState.isDeletedLocally && !existingBleedState.isPersisted) {
            // Deleting a bleed that was never persisted cannot have touched any stock.
            return false
        }

        // El sangrado anterior no tenía medicamento, podemos asegurar que no consumió/restauró inventario entonces salimos
        if (newBleedState.medication == null && existingBleedState.medication == null) {

            // No hay medicamento, no hay cambios en el inventario
            return false
        }

        // El sangrado anterior no tenía cantidad mayor a cero, podemos asegurar que no consumió/restauró inventario entonces salimos
        if ((newBleedState.amountValue <= 0 && existingBleedState.amountValue <= 0)) {

            // El sangrado anterior no tenía cantidad
            return false
        }

        // Si actualmente (existingBleed) ni consumió o restauró inventario significa que ya está correctot, sin importar lo que tenemos que cambiar
        if (newBleedState.isDeletedLocally && !existingBleedState.hasInfusion()) {

            // Ya está correcto el inventario, no necesitamos hacer ningún cambio
            return false
        }

        // Se cambió el la fecha de suministro, revisamos del otro lado
        if (newBleedState.happenedAt != existingBleedState.happenedAt) {
            return true
        }

        // Se cambió el medicamento, revisamos del otro lado
        if (newBleedState.medication != existingBleedState.medication) {
            return true
        }

        // Revisamos la cantidad usada
        return newBleedState.amountValue != existingBleedState.amountValue
    }

    private suspend fun findBleed(bleed: Bleed): Bleed? {
        if (!bleed.isPersisted) {
            return null
        }

        val existingBleed = repository.getBleed(bleed.id)
        // A locally deleted bleed counts as absent, so its amount is never restored a second time.
        return if (existingBleed?.isDeletedLocally == true) null else existingBleed
    }

    private suspend fun findMedicationStock(medication: String?, username: String?): MedicationStock? {
        if (medication.isNullOrEmpty() || username.isNullOrEmpty()) {
            return null
        }

        val maybeMedicationStock = repository.findMedicationStock(medication, username)

        // El medicamento ya fue eliminado, ignoramos el registro de inventario
        if (maybeMedicationStock?.isDeletedLocally == true) {
            return null
        }

        return maybeMedicationStock
    }

    private suspend fun restoreAmountToInventory(quantity: Double, medication: MedicationStock) {
        // Zero or negative amounts leave the stock unchanged.
        if (quantity <= 0) {
            return
        }

        repository.restoreToMedicationStock(
            amount = quantity,
            medicationStock = medication
        )
    }

    private suspend fun consumeAmountFromInventory(quantity: Double, medication: MedicationStock) {
        if (quantity <= 0) {
            return
        }

        repository.withdrawFromMedicationStock(
            amount = quantity,
            medicationStock = medication
        )
    }

    /**
     * Envuelve una operación de guardado de sangrado (p. ej. saveBleed)
     * para mantener el inventario sincronizado.
     *
     * FLUJO:
     * 1. Lee el estado ANTERIOR del bleed desde la BD
     * 2. Ejecuta block() para guardar el cambio
     * 3. Detecta si hubo cambios relevantes (fecha, medicamento o cantidad)
     * 4. Si hay cambios: recupera inventario anterior y consume el nuevo si aplica
     *
     * EJEMPLOS:
     * - Toma 2u → descuenta 2 de inventario
     * - Edita a 3u → recupera 2, descuenta 3 (diferencia: 1u más)
     *
     * @param bleed El sangrado que se intenta guardar (nuevo estado)
     * @param block Operación que ejecuta el repository (ej: { repository.saveBleed(bleed) })
     * @return El Result devuelto por block()
     */
    private suspend fun <R> withInventoryTracking(bleed: Bleed, block: suspend () -> Result<R>): Result<R> {

        // Read the stored state before block() runs, because afterwards the database already holds
        // the new state and the previous amount could not be restored.
        val existingBleedBeforeChanges = findBleed(bleed)
        // With no live stored bleed, comparisons run against a fresh Bleed, so a first save is
        // judged only by the new bleed's own fields.
        val bleedBeforeChanges = existingBleedBeforeChanges ?: Bleed()

        // Ejecutar el guardado en la BD
        val result = block()

        // Si falló, no procesamos el inventario
        if (result.isFailure) return result

        val changesThatMayAffectInventory = detectChangesThatMayAffectInventory(bleed, bleedBeforeChanges)

        // Si no es una edición de un sangrado ya total o parcialmente consumido, no ajustamos nada en el inventario
        if (!changesThatMayAffectInventory) {
            return result
        }

        // When there was no stored bleed, this is true unless the new bleed also has no
        // medication; the old lookup then gets null and returns null.
        val medicationHasChanged = existingBleedBeforeChanges?.medication != bleed.medication

        val newMedicationStock = findMedicationStock(
            medication = bleed.medication,
            username = bleed.username
        )

        // With the same medication, both steps share one stock object, so the restore and the
        // withdrawal hit the same record.
        val oldMedicationStock = if (medicationHasChanged) findMedicationStock(
            medication = existingBleedBeforeChanges?.medication,
            username = existingBleedBeforeChanges?.username
        ) else newMedicationStock

        // Si no hay medicamento en ninguno de los 2 casos, no manejamos inventario
        if (newMedicationStock == null && oldMedicationStock == null) {
            return result
        }

        // Si se cambió el medicamento o la cantidad, regresamos el medicamento anterior al inventario
        if (oldMedicationStock != null && bleedBeforeChanges.happenedAt >= oldMedicationStock.lastRefillAt && !bleedBeforeChanges.isDeletedLocally) {
            restoreAmountToInventory(
                quantity = bleedBeforeChanges.amountValue,
                medication = oldMedicationStock
            )
        }

        // Si el sangrado no está borrado, se consume del inventario
        if (newMedicationStock != null && bleed.happenedAt >= newMedicationStock.lastRefillAt && !bleed.isDeletedLocally) {
            consumeAmountFromInventory(
                quantity = bleed.amountValue,
                medication = newMedicationStock
            )
        }

        return result
    }

    suspend operator fun invoke(
        bleed: Bleed,
        changedPhotos: List<Photo> = emptyList()
    ): Result<Bleed> = withContext(externalScope.coroutineContext) {
        val result = withInventoryTracking(bleed) {
            repository.saveBleed(bleed)
        }

        if (result.isFailure) {
            return@withContext result
        }

        // Photos are uploaded only after the bleed itself saved successfully.
        if (changedPhotos.isNotEmpty()) {
            UploadPhotosUseCase(repository, externalScope).invoke(
                photosInitialState = changedPhotos,
                bleed = bleed
            )
        }

        // Listeners are notified only on success.
        return@withContext result.apply {
            if (isSuccess) localEventBus.publishNewRecords()
        }
    }

}
