/*
 * Loads calendar entries for one day or one month and publishes them through LiveData. Each load
 * joins the stored health records in a time range with alarm-bearing treatments whose next dose
 * falls in that range, sorted by happenedAt. A request publishes Loading, then a first Success
 * from local data. Unless the mode is NONE, it then waits, asks the repository to refresh the
 * month, and publishes a second Success. Day and month requests each keep their own job, and a new
 * request cancels the previous one of the same kind, so an older load cannot overwrite a newer
 * result.
 */
package com.mivonex.hemophilia.ui.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Treatment
import com.mivonex.hemophilia.model.interfaces.IHealthDisplayable
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.newversion.data.repository.CalendarRepository
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.MHDateUtils
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every launch runs on coroutineContext, which defaults to Main; the LiveData values are assigned
 * with setValue, which must happen on the main thread.
 */
class CalendarViewModel @Inject constructor(
        private val repository: CalendarRepository,
        private val coroutineContext: CoroutineContext = Dispatchers.Main
) : ViewModel() {

    /**
     * IMMEDIATE refreshes right after the first result, AUTO refreshes after 5 seconds, and NONE
     * publishes only the first result.
     */
    enum class RefreshMode {
        IMMEDIATE,
        AUTO,
        NONE
    }

    private val _monthLiveData = MutableLiveData<ResourceState<RecordsInRange>>()
    private val _dateLiveData = MutableLiveData<ResourceState<RecordsInRange>>()

    /**
     * Holds the running load so that the next call can cancel it.
     */
    private var dateJob: Job? = null
    private var monthJob: Job? = null

    val dateLiveData: LiveData<ResourceState<RecordsInRange>>
        get() = _dateLiveData

    val monthLiveData: LiveData<ResourceState<RecordsInRange>>
        get() = _monthLiveData

    // Keeps only treatments with alarms whose next dose falls inside the range,
    // stamping each with that dose time.
    private fun formatForUi(
            list: List<Treatment>,
            range: LongRange
    ): List<IHealthDisplayable> {
        // An empty input is returned as-is, so no clock read or filtering happens.
        if (list.isEmpty()) return list

        val now = Calendar.getInstance().timeInMillis
        val nowEpochSec = MHDateUtils.toEpocSeconds(now)
        // When the whole range has already ended before now, no treatments are returned; for
        // example, viewing a past month lists records only.
        if (nowEpochSec > range.endInclusive) return emptyList()

        return list.filter { it.hasAlarms }.mapNotNull { treatment ->
            val nextDoseTime = treatment.nextRunAtInMillis.takeIf { it >= now } ?: TreatmentNextDose.computeFor(treatment, now)
            val nextDoseEpochs = MHDateUtils.toEpocSeconds(nextDoseTime ?: -1)
            // This assigns the treatment object's own happenedAt, even for treatments that are
            // then dropped; the later sort relies on this value.
            treatment.happenedAt = nextDoseEpochs
            if (nextDoseEpochs !in range) null else treatment
        }
    }

    private suspend fun getRecordsFromRepository(
            username: String,
            range: LongRange,
            includePictures: Boolean = false
    ): ArrayList<IHealthDisplayable> {
        // A failed repository result counts as no records, so treatments are still shown.
        val records = repository
                .getRecordsInRange(
                        username = username,
                        happenedAtRange = range,
                        includePictures = includePictures
                )
                .getOrNull() ?: emptyList()

        val treatments =
                formatForUi(repository.getTreatments(username), range)

        val healthLinksList = ArrayList<IHealthDisplayable>(records.size + treatments.size)
        healthLinksList.addAll(records)
        healthLinksList.addAll(treatments)
        if (healthLinksList.isEmpty()) return healthLinksList
        // Sorting merges records and dose times in time order; for example, a record at 1000 and a
        // dose at 500 come out as the dose first.
        if (healthLinksList.size > 1) healthLinksList.sortBy { it.happenedAt }
        return healthLinksList
    }

    /**
     * Gives the inclusive range from the start to the end of the day, in epoch seconds; the
     * month/year parameter order differs from toCalendar's.
     */
    private fun rangeForDate(month: Int, year: Int, day: Int): LongRange =
            MHDateUtils.toCalendar(year, month, day).run {
                LongRange(
                        MHDateUtils.toEpocSeconds(MHDateUtils.toBeginningOfDay(this)),
                        MHDateUtils.toEpocSeconds(MHDateUtils.toEndOfDay(this))
                )
            }

    /**
     * Runs from the first day of the month to its end, in epoch seconds, inclusive.
     */
    private fun rangeForMonth(month: Int, year: Int): LongRange =
            MHDateUtils.toCalendar(year, month, 1).run {
                LongRange(
                        MHDateUtils.toEpocSeconds(MHDateUtils.toBeginningOfDay(this)),
                        MHDateUtils.toEpocSeconds(MHDateUtils.toEndOfMonth(this))
                )
            }

    fun getRecordsByDay(
            year: Int,
            month: Int,
            day: Int,
            username: String,
            refreshMode: RefreshMode,
            includePictures: Boolean = false
    ) {
        // Loading is published at once, before the earlier job is cancelled.
        _dateLiveData.value = ResourceState.Loading()
        dateJob?.cancel()
        dateJob = viewModelScope.launch(coroutineContext) {
            try {
                val range = rangeForDate(month, year, day)
                _dateLiveData.value =
                        ResourceState.Success(
                                RecordsInRange(
                                        year = year,
                                        month = month,
                                        day = day,
                                        username = username,
                                        collection = getRecordsFromRepository(username, range, includePictures)
                                )
                        )
                // With NONE, the first result is final and no refresh happens.
                if (refreshMode == RefreshMode.NONE) return@launch

                val delay = if (refreshMode == RefreshMode.IMMEDIATE) 0L else 5_000L
                // The isActive checks around the delay stop work early once a newer request has
                // cancelled this job.
                if (!isActive) return@launch
                delay(delay)
                if (!isActive) return@launch

                // A day request still refreshes the whole month that contains the day.
                repository.refreshRecordsByMonth(
                        month = month,
                        year = year,
                        username = username
                )

                // This is checked again after the refresh, so a cancelled job never publishes over
                // a newer request's data.
                if (!isActive) return@launch

                _dateLiveData.value =
                        ResourceState.Success(
                                RecordsInRange(
                                        year = year,
                                        month = month,
                                        day = day,
                                        username = username,
                                        collection = getRecordsFromRepository(username, range, includePictures)
                                )
                        )
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than shown as an Error, so a superseded request
                // ends quietly.
                throw e
            } catch (e: Exception) {
                _dateLiveData.value = ResourceState.Error(e)
            }
        }
    }

    /**
     * Mirrors getRecordsByDay, but the range covers a whole month, the result carries no day, and
     * the mode defaults to AUTO.
     */
    fun getRecordsByMonth(
            month: Int,
            year: Int,
            username: String,
            refreshMode: RefreshMode = RefreshMode.AUTO,
            includePictures: Boolean = false
    ) {
        _monthLiveData.value = ResourceState.Loading()
        monthJob?.cancel()
        monthJob = viewModelScope.launch(coroutineContext) {
            try {
                val range = rangeForMonth(month, year)
                _monthLiveData.value =
                        ResourceState.Success(
                                RecordsInRange(
                                        year = year,
                                        month = month,
                                        username = username,
                                        collection = getRecordsFromRepository(username, range, includePictures)
                                )
                        )
                // With NONE, only the local month data is published.
                if (refreshMode == RefreshMode.NONE) return@launch

                val delay = if (refreshMode == RefreshMode.IMMEDIATE) 0L else 5_000L
                if (!isActive) return@launch
                delay(delay)
                if (!isActive) return@launch

                // This refresh updates the repository; the second Success below reads from it
                // again.
                repository.refreshRecordsByMonth(
                        month = month,
                        year = year,
                        username = username
                )

                if (!isActive) return@launch

                _monthLiveData.value =
                        ResourceState.Success(
                                RecordsInRange(
                                        year = year,
                                        month = month,
                                        username = username,
                                        collection = getRecordsFromRepository(username, range, includePictures)
                                )
                        )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any failure, including one during the refresh, replaces the month state with
                // Error.
                _monthLiveData.value = ResourceState.Error(e)
            }
        }
    }
}
