/*
 * Backs an account-editing screen. The weight and year-of-birth checks store their results in
 * flags that saveAccount reads before it persists the held account. Delete and save each publish
 * Loading and then Success or Error through their own LiveData. A community value is checked
 * against the stored treatments off the main thread, and deleting an account can clear the
 * widget's treatment preference and then refresh the widget.
 */
package com.mivonex.hemophilia.ui.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.domain.account.DeleteAccountUseCase
import com.mivonex.hemophilia.domain.account.UpdateAccountUseCase
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.PreferencesManager
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.TreatmentChecker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditAccountViewModel @Inject constructor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val updateAccountUseCase: UpdateAccountUseCase,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val sharedPreferencesManager: PreferencesManager,
    private val treatmentsRepository: TreatmentsRepository,
) : ViewModel() {

    /**
     * Account acted on by delete, save and the community check. Each coroutine reads it when it
     * runs, so replacing it before then changes which account is used.
     */
    var mAccount = Account()

    private val _onAccountDeleted = MutableLiveData<ResourceState<Account>>()
    val onAccountDeleted: LiveData<ResourceState<Account>>
        get() = _onAccountDeleted

    private val _onAccountSaved = MutableLiveData<ResourceState<Account>>()
    val onAccountSaved: LiveData<ResourceState<Account>>
        get() = _onAccountSaved

    /**
     * Both flags start true, so saveAccount goes ahead if neither check has been called.
     */
    var isValidWeight = true
    var isValidYearOfBirth = true
    private val maxWeightInKg = 500
    private val maxWeightInLb = 1102
    private val minYearOfBirth = 1900


    /**
     * Empty text counts as valid. Non-numeric text makes toFloat throw NumberFormatException. For
     * example, "600" fails in kilograms but passes in pounds, and any other unit always passes.
     */
    fun isValidWeight(weightText: String, units: String): Boolean {
        if (weightText.isEmpty()) {
            isValidWeight = true
            return true
        }
        val value: Float = weightText.toFloat()
        isValidWeight = if (units.equals(Account.WEIGHT_UNIT.KILOGRAM.value, ignoreCase = true)) {
            value in 1.0f..maxWeightInKg.toFloat()
        } else if (units.equals(Account.WEIGHT_UNIT.POUND.value, ignoreCase = true)) {
            value in 2.2f..maxWeightInLb.toFloat()
        } else {
            true
        }
        return isValidWeight
    }

    /**
     * Empty text is valid. The comparison is strict, so "1900" fails and "1901" passes, and there
     * is no upper limit. Non-integer text makes toInt throw.
     */
    fun isValidYearOfBirth(year: String): Boolean {
        if (year.isEmpty()) {
            isValidYearOfBirth = true
            return true
        }
        val value = year.toInt()
        isValidYearOfBirth = value > minYearOfBirth
        return isValidYearOfBirth
    }

    fun deleteAccount() {
        _onAccountDeleted.value = ResourceState.Loading()
        viewModelScope.launch {
            // The account is captured before the call so the result refers to the deleted one
            val account = mAccount
            val result = deleteAccountUseCase.invoke(account)
            if (result.isSuccess) {
                _onAccountDeleted.value = ResourceState.Success(account)
            } else {
                // The generic Error is used only when the failed result carries no exception.
                _onAccountDeleted.value = ResourceState.Error(
                    result.exceptionOrNull() ?: Error("Can't delete account")
                )
            }
        }
    }

    fun saveAccount() {
        // When both flags are false, only the weight message is reported.
        if (!isValidWeight || !isValidYearOfBirth) {
            _onAccountSaved.value = ResourceState.Error(
                if (!isValidWeight) Error(
                    Strings.get(
                        R.string.invalid_weight,
                        maxWeightInLb,
                        maxWeightInKg
                    )
                )
                else if (!isValidYearOfBirth) Error(
                    Strings.get(R.string.invalid_year_of_birth, minYearOfBirth)
                )
                else {
                    Error("Can't save account")
                }
            )
        } else {
            _onAccountSaved.value = ResourceState.Loading()
            viewModelScope.launch {
                val account = mAccount
                val result = updateAccountUseCase.invoke(account)
                if (result.isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was just checked.
                    val savedAccount = result.getOrThrow()
                    // account is the same object as mAccount, so the held account is updated in
                    // place rather than replaced.
                    account.updateWith(savedAccount)
                    _onAccountSaved.value = ResourceState.Success(savedAccount)
                } else {
                    _onAccountSaved.value = ResourceState.Error(
                        result.exceptionOrNull() ?: Error("Can't save account")
                    )
                }
            }
        }
    }

    fun softCheckCommunity(community: String, treatmentChecker: TreatmentChecker) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads treatments for the current username using the LOCAL cache policy.
            val result = treatmentsRepository.getTreatments(mAccount.username, CachePolicy.LOCAL)
            val treatments = if (result.isSuccess) {
                result.getOrNull()
            } else {
                null
            }
            // A failed or null result is turned into an empty list. validateCommunity is called on
            // the IO dispatcher, not on the main thread.
            treatmentChecker.validateCommunity(community, treatments ?: listOf())
        }
    }

    fun updateWidgetOnDeleteAccount() {
        // The preference is cleared synchronously before the widget update is launched, so the
        // update never sees the old treatment.
        sharedPreferencesManager.removeWidgetTreatment()
        viewModelScope.launch(Dispatchers.IO) {
            updateWidgetUseCase.invoke()
        }
    }
}
