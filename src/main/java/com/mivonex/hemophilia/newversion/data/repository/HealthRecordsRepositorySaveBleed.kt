/*
 * Saves a bleed in two steps: a soft save through the repository, then a flush whose result is
 * returned.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.utils.FromLocaleToKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.saveBleed(repository: HealthRecordsRepository, bleed: Bleed): Result<Bleed> {
    // The body location is stored as a locale-independent key
    bleed.body?.let { bodyPart -> bleed.body = FromLocaleToKey.bleedLocationPartFromLocalizedToKey(bodyPart) }
    repository.softSave(bleed)
    // The flush runs only when the soft save left the bleed persisted and this scope is still
    // active; otherwise a failure is returned.
    return if (bleed.isPersisted && this.isActive) {
        repository.flush(bleed)
    } else Result.failure(Error("Bleed could not be saved"))
}
