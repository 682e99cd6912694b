/*
 * Fetches the factor suppliers for a username from the network data source, mirrors them into the
 * local greenDAO table, and stores the current supplier in preferences. executeRequest has to set
 * mContext and call inject before the rest runs, because insertRecords needs the context and the
 * network calls need the injected sources. On success the table is synced by platformId, and the
 * supplier flagged current is then saved. An ApiException goes to handleApiException, a
 * NetworkConnectionException becomes a ConnectivityException, and any other failure is ignored. An
 * empty Bundle is returned whenever no exception propagates.
 */
package com.mivonex.hemophilia.data.operations.inventory

import android.content.Context
import android.os.Bundle

import com.mivonex.hemophilia.data.exceptions.ConnectivityException
import com.mivonex.hemophilia.data.operations.BaseOperation
import com.mivonex.hemophilia.data.operations.OperationRequest
import com.mivonex.hemophilia.db.MHGreenDao
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.newversion.data.exception.ApiException
import com.mivonex.hemophilia.newversion.data.exception.NetworkConnectionException

class GetSuppliersOperation : BaseOperation() {

    companion object{
        const val REQUEST_TYPE = 74
        /**
         * parseParams reads the username back from the "extra_username" key.
         */
        fun  buildRequest(username:String) : OperationRequest {
            val request =  OperationRequest(REQUEST_TYPE)
            request.put("extra_username",username)
            return request
        }
    }



    private fun parseParams(request: OperationRequest) {
        // A missing username fails here, before any network call is made.
        val extraUsername: String = request.getString("extra_username") ?: throw IllegalArgumentException("username is required")
        mUsername = extraUsername
    }


    private fun insertRecords(remoteList: List<FactorSupplier>): List<FactorSupplier> {
        val dao = MHGreenDao.getDaoSession(mContext).factorSupplierDao
        // All local rows are loaded once and used both to match ids and to find stale rows; if two
        // rows share a platformId, associateBy keeps the last one.
        val existing = dao.queryBuilder().build().forCurrentThread().list()
        val existingById = existing.associateBy { it.platformId }

        val toSave = ArrayList<FactorSupplier>()
        for (item in remoteList) {
            val existingRecord = existingById[item.platformId]
            if (existingRecord != null) {
                // Copying the local primary key makes insertOrReplace overwrite that row instead
                // of adding a duplicate, e.g. remote platformId 7 takes the id 3 of the local row
                // with platformId 7.
                item.id = existingRecord.id
            }
            toSave.add(item)
        }
        if (toSave.isNotEmpty()) {
            dao.insertOrReplaceInTx(toSave)
        }

        val remoteIds = remoteList.associateBy { it.platformId }
        val toDelete = ArrayList<FactorSupplier>()
        for (existingRecord in existing) {
            // Rows without a platformId are kept, and rows whose platformId is absent from the
            // remote list are deleted.
            if (existingRecord.hasPlatformId() && !remoteIds.containsKey(existingRecord.platformId)) {
                toDelete.add(existingRecord)
            }
        }
        if (toDelete.isNotEmpty()) {
            dao.deleteInTx(toDelete)
        }

        return remoteList
    }


    private fun saveCurrentSupplier(suppliers: List<FactorSupplier>) {
        // If no supplier is flagged current, null is passed and an empty string is stored.
        val currentSupplier = suppliers.firstOrNull { it.current }
        saveDefaultSupplierInPreferences(mContext, currentSupplier)
    }

    private fun saveDefaultSupplierInPreferences(context: Context?, supplier: FactorSupplier?) {
        // Store the email, alias or id of the current factor supplier
        val value = supplier?.let {
            when {
                !it.email.isNullOrEmpty() -> it.email
                !it.alias.isNullOrEmpty() -> it.alias
                else -> it.id?.toString() ?: ""
            }
        } ?: ""
        preferencesManager.saveFactorSupplier(mUsername, value)
    }

    @Throws(ConnectivityException::class, ApiException::class)
    override suspend fun executeRequest(context: Context, request: OperationRequest): Bundle {
        mContext = context
        inject()
        // Parsear parámetros para que mUsername tenga valor
        parseParams(request)

        if (!networkDataSource.isNetworkAvailable()) {
            throw ConnectivityException()
        }
        val result = networkDataSource.getFactorSuppliers(mUsername)
        // Failures that are neither ApiException nor NetworkConnectionException are dropped
        // without being rethrown.
        result.onSuccess { remoteList ->
            insertRecords(remoteList)
            saveCurrentSupplier(remoteList)
        }.onFailure { e ->
            when (e) {
                is ApiException -> handleApiException(e)
                is NetworkConnectionException -> throw ConnectivityException()
            }
        }

        return Bundle()
    }
}
