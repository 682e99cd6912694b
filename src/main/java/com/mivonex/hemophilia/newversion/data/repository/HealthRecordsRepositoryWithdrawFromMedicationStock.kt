/*
 * Subtracts an amount from the given stock's level, treating null as zero, and writes it to disk;
 * withdrawing 3 from 2 stores -1.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.model.greendao.MedicationStock

suspend fun HealthRecordsRepository.withdrawFromMedicationStock(stock: MedicationStock, amount: Double) {
    stock.currentLevel = (stock.currentLevel ?: 0.0) - amount
    diskDataSource.updateRaw(stock)
}
