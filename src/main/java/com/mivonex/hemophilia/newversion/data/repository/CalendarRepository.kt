/*
 * Serves a user's calendar health records and treatments from a disk data source, and fills that
 * source from the network one month at a time. Each disk read and each network refresh runs on the
 * injected dispatcher. refreshRecordsByMonth works out the month's epoch-second range, fetches the
 * records for it, saves them to disk for that range, and then marks the month in a cache registry
 * so that later non-REMOTE refreshes skip the network.
 */
package com.mivonex.hemophilia.newversion.data.repository

import com.mivonex.hemophilia.data.operations.dto.FilterDto
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.newversion.data.repository.cache.ICacheRegistry
import com.mivonex.hemophilia.newversion.data.repository.cache.MemoryCacheRegistry
import com.mivonex.hemophilia.newversion.data.source.disk_migration.ILegacyDiskDataSource
import com.mivonex.hemophilia.newversion.data.source.network_migration.ILegacyNetworkDataSource
import com.mivonex.hemophilia.newversion.utils.convertType
import com.mivonex.hemophilia.utils.MHDateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarRepository(
    private val networkDataSource: ILegacyNetworkDataSource,
    private val diskDataSource: ILegacyDiskDataSource,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private val cache: ICacheRegistry = MemoryCacheRegistry()

    private val TAG = CalendarRepository::class.java.simpleName
    private val dispatcher = dispatcher

    /**
     * The key carries year, month and username, so marking one user's month never makes the same
     * month look cached for another user.
     */
    private fun cacheKey(year: Int, month: Int, username: String): String {
        return "records-month:$year:$month:$username"
    }

    /**
     * Takes (month, year), while cacheKey takes (year, month), so callers must pass them in the
     * right order. The range runs inclusively from the start of day one to the end of the month.
     */
    private fun rangeForMonth(month: Int, year: Int): LongRange {

        // Builds [start, end] of the month as epoch seconds
        val calendar = MHDateUtils.toCalendar(year, month, 1)
        val start = MHDateUtils.toEpocSeconds(MHDateUtils.toBeginningOfDay(calendar))
        val end = MHDateUtils.toEpocSeconds(MHDateUtils.toEndOfMonth(calendar))
        return start..end
    }

    suspend fun getRecordsInRange(
        username: String,
        happenedAtRange: LongRange,
        includePictures: Boolean = false,
    ): Result<List<MHHealthRecord>> = withContext(dispatcher) {
        // Any exception from the disk source comes back as a failed Result instead of being
        // thrown.
        try {
            Result.success(diskDataSource.getRecords(username, happenedAtRange, includePictures))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns only treatments that are not deleted. Unlike getRecordsInRange, disk exceptions are
     * thrown to the caller here.
     */
    suspend fun getTreatments(username: String): List<Treatment> {
        return withContext(dispatcher) {
            diskDataSource.getTreatments(username = username, onlyNotDeleted = true)
        }
    }


    // ---------- Fetch (network) ----------

    /**
     * Fetches records for [year, month] from the network and caches them to disk.
     * - If [policy] is not [CachePolicy.REMOTE] and the month is already cached, this call is skipped.
     */
    suspend fun refreshRecordsByMonth(
        month: Int,
        year: Int,
        username: String,
        policy: CachePolicy = CachePolicy.AUTO
    ): Result<Unit> {
        val key = cacheKey(year, month, username)
        // REMOTE always fetches. Any other policy returns success at once when the month is
        // already marked, and this check runs before switching dispatcher.
        if (policy != CachePolicy.REMOTE &&
            cache.isLocalAvailable(key)
        ) return Result.success(Unit)

        return withContext(dispatcher) {
            try {
                val range = rangeForMonth(month, year)
                val dto = FilterDto(username, range.first, range.last)
                val resultAsDto = networkDataSource.getRecords(dto)
                // Disk is written and the month marked only on success. After a network failure
                // nothing is marked, so the next call retries. A null success value is saved as an
                // empty list.
                if (resultAsDto.isSuccess) {
                    val dtoRecords = resultAsDto.getOrNull() ?: emptyList()
                    diskDataSource.saveAll(username, dtoRecords, range)
                    cache.setLocalAvailable(key)
                }
                resultAsDto.convertType(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
