/*
 * Downloads the user's medication stocks, mirrors them into the local greenDAO table and announces
 * them through a local broadcast. executeRequest parses the username and throws
 * ConnectivityException when offline. On success it runs insertRecords and then
 * notifyStocksReceived. On failure it passes an ApiException to handleApiException and turns a
 * NetworkConnectionException into ConnectivityException. insertRecords matches server stocks to
 * local rows by platformId and writes the chosen records in one transaction, then deletes local
 * rows the server no longer lists. The returned Bundle is always empty, so results travel only
 * through the broadcast.
 */
package com.mivonex.hemophilia.data.operations.inventory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.data.operations.OperationUtils
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException

import java.util.ArrayList
import java.util.Collections

class GetStocksOperation : BaseOperation() {

    companion object {
        const val REQUEST_TYPE = 60
        /**
         * This is the extra key under which the broadcast carries the stock list.
         */
        const val RESULTS = "results_array"

        fun buildRequest(username: String): OperationRequest {
            return OperationRequest(REQUEST_TYPE).apply {
                put("extra_username", username)
            }
        }
    }

    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }

        val result = networkDataSource.getMedicationStocks(mUsername)
        result.onSuccess { ns ->
            val stocks = insertRecords(ns)
            notifyStocksReceived(stocks)
        }

        result.onFailure { ex ->
            when(ex) {
                is ApiException -> handleApiException(ex)
                is NetworkConnectionException -> throw ConnectivityException()
            }
        }

        return Bundle()
    }


    private fun parseParams(request: OperationRequest) {
        mUsername = request.getString("extra_username")
            ?: throw IllegalArgumentException("username is required")
    }

    private fun insertRecords(stocks: List<MedicationStock>): List<MedicationStock> =
        with(MHGreenDao.getDaoSession(mContext).medicationStockDao) {
            // Loads every local stock once, so matching happens in memory instead of one query per
            // stock.
            val existingRecords = queryBuilder().build().forCurrentThread().list()
            // If two local rows share a platformId, associateBy keeps the last one, so only that
            // row is matched.
            val existingRecordsMap = existingRecords.associateBy { it.platformId }
            val recordsToInsert = stocks.mapNotNull { stock ->
                val existing = existingRecordsMap[stock.platformId]

                stock.syncFromExisting(existing)
                // Copying the local id makes insertOrReplace overwrite the existing row. For
                // example, a server stock with platformId P that matches local row id 7 is written
                // as row 7.
                existing?.let { stock.id = it.id }

                // mapNotNull drops stocks for which chooseRecordToInsert returns null, so those
                // are not written.
                OperationUtils.chooseRecordToInsert(stock, existing)
            }

            if (recordsToInsert.isNotEmpty()) {
                Collections.sort(recordsToInsert, OperationUtils.PersistableIdComparator)
                insertOrReplaceInTx(recordsToInsert)
            }

            // Local records with a platform id that the server no longer returns are removed
            val stocksMap = stocks.associateBy { it.platformId }
            val recordsToDelete = existingRecords.mapNotNull {
                if (it.hasPlatformId() && !stocksMap.containsKey(it.platformId)) {
                    it
                } else {
                    null
                }
            }

            if (recordsToDelete.isNotEmpty()) {
                deleteInTx(recordsToDelete)
            }

            // Returns the full server list, including stocks that were not written locally.
            stocks
        }

    private fun notifyStocksReceived(stocks: List<MedicationStock>) {
        val intent = Intent().apply {
            action = "com.mivonex.broadcast.inventory_changed"
            // Reuses the list when it is already an ArrayList and otherwise copies it, because the
            // extra requires an ArrayList.
            putParcelableArrayListExtra(RESULTS, stocks as? ArrayList<MedicationStock> ?: ArrayList(stocks))
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }
}
