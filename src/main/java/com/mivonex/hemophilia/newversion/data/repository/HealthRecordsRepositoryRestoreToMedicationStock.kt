/*
 * Adds an amount back to the given stock object's level, treating a null level as zero, then
 * writes that stock to disk.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.MedicationStock

suspend fun HealthRecordsRepository.restoreToMedicationStock(stock: MedicationStock, amount: Double) {
    stock.currentLevel = (stock.currentLevel ?: 0.0) + amount
    diskDataSource.updateRaw(stock)
}
