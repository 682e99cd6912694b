/*
 * Logs the user out through the account repository, then runs the cleanup use case and refreshes
 * the home-screen widget, in that order.
 */
package com.mivonex.hemophilia.domain.account

import android.content.Context

import com.mivonex.hemophilia.domain.alarms.IAppAlarmManager
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.newversion.data.repository.AccountRepository

import javax.inject.Inject

class LogOutUseCase @Inject constructor(
    private val repository: AccountRepository,
    private val appAlarmManager: IAppAlarmManager,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val cleanupUseCase: CleanupUseCase,
    private val applicationContext: Context,
) {

    private suspend fun updateWidget() {
        updateWidgetUseCase()
    }

    suspend operator fun invoke(): Result<Unit> {
        repository.logout()
        cleanupUseCase()
        updateWidget()
        // Success is returned unconditionally, and any exception thrown by the steps above
        // propagates instead of becoming a failed Result.
        return Result.success(Unit)
    }
}
