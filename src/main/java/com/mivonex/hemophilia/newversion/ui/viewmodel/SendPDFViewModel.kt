/*
 * Sends PDF reports through SendPDFRepository and remembers, per account in preferences, the day
 * of the last successful report and the day before that. requestPDFReport and
 * requestPDFFromLastReport both build a SendReportPDF and hand it to sendPDFReport on a background
 * coroutine. sendPDFReport posts the outcome to pdfReportResult and, on success only, updates the
 * stored dates. getStringLastReport and requestPDFFromLastReport read those stored dates back,
 * treating -1 as no stored date.
 */
package com.mivonex.hemophilia.newversion.ui.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.SendReportPDF
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.SendPDFRepository
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SendPDFViewModel @Inject constructor(
    private val sendPDFRepository: SendPDFRepository,
    private val preferencesManager: IPreferencesManager
) : ViewModel() {

    /**
     * The raw string is sent as the range only for the month-based values; REPORT_CUSTOM uses
     * explicit start and end times instead.
     */
    enum class ReportTimeType(val raw: String) {
        REPORT_CUSTOM("custom"),
        REPORT_6_MONTHS("last6"),
        REPORT_12_MONTHS("last12")
    }

    /**
     * Holds null after a successful send and an Error wrapping the cause after a failed one, so
     * observers must tell the two apart by null.
     */
    private val _pdfReportResult = MutableLiveData<Error?>()

    val pdfReportResult: LiveData<Error?>
        get() = _pdfReportResult

    fun getLastRecipient(activeEmail: String?): String? {
        // A null address yields null without reading preferences.
        activeEmail ?: return null
        val lastRecipient = preferencesManager.getReportLastRecipient(activeEmail)
        // An empty or missing stored recipient falls back to the logged-in email, and an empty
        // logged-in email becomes null.
        return if (lastRecipient.isNullOrEmpty()) {
            preferencesManager.getLoggedInEmailOrInvalid()?.ifEmpty { null }
        } else {
            lastRecipient
        }
    }

    fun getStringLastReport(ctx: Context): String? {
        val activeAccount = AccountManager.getActiveAccount(ctx)
        // Expects an active account; the non-null assertion throws otherwise.
        val lastSavedReportPrevious = preferencesManager.getPreviousLastReportAt(activeAccount!!.id)
        val lastSavedReport = preferencesManager.getLastReportAt(activeAccount.id)
        val lastReport = MHDateUtils.getDateWithOutHours(Calendar.getInstance().timeInMillis)

        // If the last report was not sent today, its date is shown; if it was sent today, the day
        // before it is shown instead, unless that day is the same as today or unset.
        return when {
            lastReport != lastSavedReport && lastSavedReport != -1L && lastReport != -1L ->
                MHDateUtils.getDateWithMonthString(lastSavedReport)
            lastReport == lastSavedReport && lastReport != lastSavedReportPrevious && lastSavedReportPrevious != -1L ->
                MHDateUtils.getDateWithMonthString(lastSavedReportPrevious)
            else -> null
        }
    }

    fun requestPDFFromLastReport(account: Account, recipientEmail: String, type: ReportTimeType) {
        val lastSavedReport = preferencesManager.getLastReportAt(account.id)
        val lastReport = MHDateUtils.getDateWithOutHours(Calendar.getInstance().timeInMillis)

        viewModelScope.launch(Dispatchers.Default) {
            when {
                // No stored report date means the account gets a report with the "all" range.
                lastSavedReport == -1L -> sendAllPDFReportsForUser(account, recipientEmail)

                lastReport != lastSavedReport -> {
                    // The start is the stored day divided by 1000 and the end is -1, which
                    // buildPDFReportOptions ignores, so only REPORT_CUSTOM uses the start and
                    // month types just send their range.
                    val pdfOptions = buildPDFReportOptions(
                        account.username,
                        recipientEmail,
                        lastSavedReport / 1000,
                        -1,
                        type
                    )
                    sendPDFReport(account, pdfOptions)
                }

                else -> {
                    // A report was already sent today, so the start moves back to the report day
                    // before today, if one is stored.
                    val lastReportPrevious = preferencesManager.getPreviousLastReportAt(account.id)
                    if (lastReportPrevious > 0) {
                        val pdfOptions = buildPDFReportOptions(
                            account.username,
                            recipientEmail,
                            lastReportPrevious / 1000,
                            -1,
                            type
                        )
                        sendPDFReport(account, pdfOptions)
                    } else {
                        sendAllPDFReportsForUser(account, recipientEmail)
                    }
                }
            }
        }
    }

    fun requestPDFReport(
        account: Account,
        email: String,
        startTime: Long?,
        endTime: Long?,
        type: ReportTimeType
    ) {
        if (account.username.isNullOrEmpty() || email.isEmpty()) return

        val options = buildPDFReportOptions(
            account.username,
            email,
            startTime,
            endTime,
            type
        )
        viewModelScope.launch(Dispatchers.Default) {
            sendPDFReport(account, options)
        }
    }

    private suspend fun sendPDFReport(account: Account, options: SendReportPDF) {
        val result = sendPDFRepository.sendReportPDF(options)
        // Dates are saved before posting, so an observer reacting to the null result sees the
        // updated preferences.
        if (result.isSuccess) saveInPreferencesDateLastReport(account)
        // postValue is used because this runs on Dispatchers.Default, not the main thread.
        _pdfReportResult.postValue(
            if (result.isFailure) Error(result.exceptionOrNull()) else null
        )
    }

    private fun saveInPreferencesDateLastReport(account: Account) {
        val lastSavedReport = preferencesManager.getLastReportAt(account.id)
        val lastReport = MHDateUtils.getDateWithOutHours(Calendar.getInstance().timeInMillis)

        // Only the first success of a day changes the dates: stored D1 and today D2 saves last D2
        // and previous D1, while a second send on D2 leaves both as they are.
        if (lastReport != lastSavedReport) {
            preferencesManager.saveDatesOfLastReports(account.id, lastReport, lastSavedReport)
        }
    }

    private suspend fun sendAllPDFReportsForUser(account: Account, email: String) {
        if (account.username.isNullOrEmpty() || email.isEmpty()) return
        // The "all" range is sent without a start or end time.
        val options = SendReportPDF(account.username, email, range = "all")
        sendPDFReport(account, options)
    }

    private fun buildPDFReportOptions(
        user: String,
        email: String,
        startTime: Long?,
        endTime: Long?,
        timeType: ReportTimeType
    ): SendReportPDF {
        val options = SendReportPDF(user, email)

        when (timeType) {
            ReportTimeType.REPORT_CUSTOM -> {
                // Non-positive or null times are left unset, so -1 never reaches the request.
                if (startTime != null && startTime > 0)
                    options.timeStart = MHDateUtils.toEpocSeconds(startTime)
                if (endTime != null && endTime > 0)
                    options.timeEnd = MHDateUtils.toEpocSeconds(endTime)
            }
            // Any start or end time is ignored for these types; for example REPORT_6_MONTHS sets
            // range to "last6".
            ReportTimeType.REPORT_6_MONTHS,
            ReportTimeType.REPORT_12_MONTHS ->
                options.range = timeType.raw
        }

        return options
    }
}
