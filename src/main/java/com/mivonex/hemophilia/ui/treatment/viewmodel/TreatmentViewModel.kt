/*
 * Holds the state behind the treatment screens: a wizard that builds a new treatment from many
 * setter calls, an editor that changes currentTreatment in place, and lab test scheduling for the
 * account in activeAccount. Setters such as setFrequency, setDose, setDoseWeekDays,
 * setTimeForWeekDays and setStartDate only fill private fields. saveAlarm or calculateNextDose
 * later reads all of them at once to build a TreatmentModel for the chosen frequency, so those
 * setters must run first. Edits go through saveAndDestroySelectedModel, which validates the
 * treatment, patches treatmentsList, then creates or updates it through the use cases. Background
 * work runs in viewModelScope, mostly on Dispatchers.IO, and reports through LiveData, usually as
 * ResourceState Loading followed by Success or Error.
 */
package com.mivonex.hemophilia.ui.treatment.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.domain.labtest.CreateLabTestUseCase
import com.mivonex.hemophilia.domain.labtest.DeleteLabTestUseCase
import com.mivonex.hemophilia.domain.labtest.UpdateLabTestUseCase
import com.mivonex.hemophilia.domain.treatments.CreateTreatmentUseCase
import com.mivonex.hemophilia.domain.treatments.DeleteTreatmentUseCase
import com.mivonex.hemophilia.domain.treatments.UpdateTreatmentUseCase
import com.mivonex.hemophilia.domain.widget.UpdateWidgetUseCase
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.Medication
import com.mivonex.hemophilia.model.labtest.LabTestModel
import com.mivonex.hemophilia.model.labtest.LabTestType
import com.mivonex.hemophilia.model.treatment.FrequencyType
import com.mivonex.hemophilia.model.treatment.TreatmentModel
import com.mivonex.hemophilia.model.treatment.TreatmentNextDose
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.newversion.data.repository.LabTestRepository
import com.mivonex.hemophilia.newversion.data.repository.LegacyRepository
import com.mivonex.hemophilia.newversion.data.repository.TreatmentsRepository
import com.mivonex.hemophilia.newversion.data.repository.UsersRepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.IPreferencesManager
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repositories read treatments, lab tests, medications and contacts, and legacyRepository
 * uploads the account. The use cases create, update and delete treatments and lab tests and
 * refresh the widget.
 */
class TreatmentViewModel @Inject constructor(
    private val repository: TreatmentsRepository,
    private val repositoryLabTest: LabTestRepository,
    private val usersRepository: UsersRepository,
    private val legacyRepository: LegacyRepository,
    private val createTreatmentsUseCase: CreateTreatmentUseCase,
    private val deleteTreatmentUseCase: DeleteTreatmentUseCase,
    private val updateTreatmentUseCase: UpdateTreatmentUseCase,
    private val createLabTestUseCase: CreateLabTestUseCase,
    private val updateLabTestUseCase: UpdateLabTestUseCase,
    private val deleteLabTestUseCase: DeleteLabTestUseCase,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val preferencesManager: IPreferencesManager
) : ViewModel() {

    var mIsSetTreatmentFeedClicked = false
    /**
     * Starts as an empty Account until changeActiveAccount runs. Every model builder copies its
     * username, and getLabTests and setInhibitors stop early while it is null.
     */
    var activeAccount: Account = Account()
    var mTypeAccount: String? = null

    ///// TREATMENT DAY HELPER VARIABLES ///
    var alreadyHasInhibitors: Boolean = false
    var nextDoseTime: Long? = null

    ///// TREATMENT CREATION HELPER VARIABLES /////
    private var mEveryDaysDose: Double? = null
    /**
     * Picks the treatment type written by every builder: true gives ITT, false gives PROPHY.
     */
    private var mIsITT: Boolean = false
    /**
     * Set only by setStartingDay, which stores the parsed string divided by 1000. When it is null,
     * the builders fall back to System.currentTimeMillis().
     */
    private var mStartingTimestamp: Long? = null
    /**
     * ISO-8601 date string written by setStartDate and copied into every newly built model.
     * resetStartDate does not clear it.
     */
    var mDeclaredStartDate: String? = null

    //Inhibitors I+I question
    private var mInhibitors: Boolean? = null

    // LabTest
    var mDeclaredLabTestDate: String? = null
    /**
     * Not read anywhere in this class; callers set and read it directly.
     */
    var mIsCreateDependent = false

    // Notes
    private var mNotes: String? = null

    /////////// VARIABLES TO EDIT OR CREATE TREATMENT ///////////
    var currentTreatment: TreatmentModel? = null
    var currentLabTest: LabTestModel? = null

    /**
     * Drives navigation: LIST, EDIT with a model, or WIZARD with the inhibitor flag.
     */
    private val _treatmentViewState = MutableLiveData<TreatmentViewStates>()
    val treatmentViewState: LiveData<TreatmentViewStates> = _treatmentViewState

    private val _treatmentsList = MutableLiveData<List<TreatmentModel>>()
    val treatmentsList: LiveData<List<TreatmentModel>> = _treatmentsList

    /**
     * Receives EMPTY_DOSE from isValidTreatment. It is set with setValue, so validation must run
     * on the main thread.
     */
    private val _errorTreatments = MutableLiveData<EditTreatmentErrorType>()
    val errorTreatments: LiveData<EditTreatmentErrorType> = _errorTreatments

    /**
     * Holds the raw Result of the create or update started by saveTreatment, with no Loading state
     * before it.
     */
    private val _updateTreatment = MutableLiveData<Result<TreatmentModel?>>()
    val updateTreatment: LiveData<Result<TreatmentModel?>> = _updateTreatment

    private val _createTreatment = MutableLiveData<ResourceState<TreatmentModel?>>()
    val createTreatment: LiveData<ResourceState<TreatmentModel?>> = _createTreatment

    private val _deleteTreatment = MutableLiveData<ResourceState<Result<*>>>()
    val deleteTreatment: LiveData<ResourceState<Result<*>>> = _deleteTreatment

    private val _createLabTestDate = MutableLiveData<ResourceState<LabTestModel?>>()
    val createLabTestDate: LiveData<ResourceState<LabTestModel?>> = _createLabTestDate

    private val _getLabTests = MutableLiveData<ResourceState<List<LabTestModel?>>>()
    val getLabTests: LiveData<ResourceState<List<LabTestModel?>>> = _getLabTests

    private val _updateLabTest = MutableLiveData<ResourceState<LabTestModel?>>()
    val updateLabTest: LiveData<ResourceState<LabTestModel?>> = _updateLabTest

    private val _deleteLabTest = MutableLiveData<ResourceState<Result<*>>>()
    val deleteLabTest: LiveData<ResourceState<Result<*>>> = _deleteLabTest

    private val _medicationsAvailable = MutableLiveData<List<Medication>>()
    val medicationsAvailable: LiveData<List<Medication>> = _medicationsAvailable

    ////////// NEW TREATMENT HELPER VARIABLES ///////
    private var mMedication = ""
    /**
     * Default units label from resources. It is replaced once setMedication(String) finishes its
     * lookup.
     */
    private var mMedicationUnits = Strings.get(R.string.uI)
    /**
     * Empty until setFrequency or setInterval runs. An empty value matches none of the
     * is*Frequency checks, so saveAlarm and calculateNextDose fall through to days of week.
     */
    private var mFrequency = ""
    /**
     * The day numbers chosen in the days-of-month wizard step. setDaysSelected also mirrors them
     * to daysOfMonthSelected.
     */
    var mDaysOfMonthSelected: List<Int> = listOf()
    private var mDaysOfMonthAndDoseSelected: HashMap<String, Float> = HashMap()
    var mInterval = 1
    /**
     * One entry per weekday, where index 0 is sunday, following daysOfWeek. A null entry means no
     * dose that day.
     */
    private var weekDaysDoses: ArrayList<Double?> = ArrayList()
    private val daysOfWeek = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
    /**
     * Becomes false when setTimeForWeekDays is called with different weekend hours. Nothing in
     * this class sets it back to true.
     */
    var isTimeForWeekDays: Boolean = true
    private var hourWeek = 0
    private var minuteWeek = 0
    private var hourWeekend = 0
    private var minuteWeekend = 0
    /**
     * True when setMedication(String) found no stored medication with that name, so the wizard is
     * working with a custom one.
     */
    var isWizardCustomMedication: Boolean = false

    private val _currentMedication = MutableLiveData<Medication?>()
    val currentMedication: LiveData<Medication?> = _currentMedication
    private val _daysOfMonthSelected = MutableLiveData<List<Int>>()
    val daysOfMonthSelected: LiveData<List<Int>> = _daysOfMonthSelected

    private val _contactsLiveData = MutableLiveData<List<Contact>>()
    val contactsLiveData: LiveData<List<Contact>> = _contactsLiveData

    private val _shouldShowTrustCenter = MutableLiveData<Boolean>()
    val shouldShowTrustCenter: LiveData<Boolean> = _shouldShowTrustCenter

    ///// CONTROL FEED
    var fromFeed: Boolean = false

    /**
     * Edit path: copies the name and unitsKey onto the treatment being edited. It does nothing
     * when currentTreatment is null.
     */
    fun setMedication(medication: Medication) {
        currentTreatment?.medication = medication.name
        currentTreatment?.unitsKey = medication.unitsKey
    }

    /**
     * Stores the weekday time. When isDoesNatchHour is true, it also copies that time to the
     * weekend so both lists match. Otherwise the weekend time must come from setTimeForWeekends.
     */
    fun setTimeForWeekDays(hourWeek: Int, minuteWeek: Int, isDoesNatchHour: Boolean) {
        this.hourWeek = hourWeek
        this.minuteWeek = minuteWeek
        if (isDoesNatchHour) {
            hourWeekend = hourWeek
            minuteWeekend = minuteWeek
        } else {
            this.isTimeForWeekDays = false
        }
    }

    fun setTimeForWeekends(hourWeekend: Int, minuteWeekend: Int) {
        this.hourWeekend = hourWeekend
        this.minuteWeekend = minuteWeekend
    }

    /**
     * Wizard path: stores the name at once, then looks it up on the IO dispatcher.
     * currentMedication, isWizardCustomMedication and mMedicationUnits change only after the
     * lookup returns. A name not found yields a new Medication built from the name, with units
     * "units".
     */
    fun setMedication(medicationName: String) {
        mMedication = medicationName
        viewModelScope.launch(Dispatchers.IO) {
            val medicationObtained = repository.getMedication(medicationName)
            if (medicationObtained == null) {
                _currentMedication.postValue(Medication(mMedication))
                isWizardCustomMedication = true
            } else {
                _currentMedication.postValue(medicationObtained)
                isWizardCustomMedication = false
            }
            mMedicationUnits = medicationObtained?.units ?: "units"
        }
    }

    fun getMedication(): String = mMedication

    fun getMedicationUnits(): String = mMedicationUnits

    /**
     * Uses the Long overload of toIso8601LocalDate, while the week and every-X builders go through
     * a Calendar. Of the three schedule slots, only the days-of-month one is filled, combining the
     * selected days with the dose map from setDaysSelectedAndDose.
     */
    private fun createDaysOfMonthTreatmentModel(): TreatmentModel {
        val startingDate = MHDateUtils.toEpocMillis(mStartingTimestamp ?: System.currentTimeMillis())
        val startDate = MHDateUtils.toIso8601LocalDate(startingDate)
        val username = activeAccount.username
        val medication = mMedication
        val medicationUnits = mMedicationUnits
        val treatmentType = treatmentTypeSelected()
        val frequencyType = FrequencyType.DAYS_OF_MONTH.rawValue
        val weekdayTimes = listOf(getStrTimeWeek())
        val weekendTimes = listOf(getStrTimeWeekend())
        val declaredStartDate = mDeclaredStartDate
        val doseMap = mDaysOfMonthAndDoseSelected
        val daysOfMonthSelected = mDaysOfMonthSelected
        val daysOfMonth = TreatmentModel.DaysOfMonth(daysOfMonthSelected, doseMap)
        val notes = mNotes
        return TreatmentModel(
            null, username, medication, medicationUnits, treatmentType,
            frequencyType, weekdayTimes, weekendTimes, startDate,
            declaredStartDate, null, null, daysOfMonth, true,
            notes, null
        )
    }

    private fun createDaysOfWeekTreatmentModel(): TreatmentModel {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = MHDateUtils.toEpocMillis(mStartingTimestamp ?: System.currentTimeMillis())
        val startDate = MHDateUtils.toIso8601LocalDate(calendar)
        val doses = toDosesMap()
        val username = activeAccount.username
        val medication = mMedication
        val medicationUnits = mMedicationUnits
        val treatmentType = treatmentTypeSelected()
        val frequencyType = FrequencyType.DAYS_OF_WEEK.rawValue
        val weekdayTimes = listOf(getStrTimeWeek())
        val weekendTimes = listOf(getStrTimeWeekend())
        val declaredStartDate = mDeclaredStartDate
        val daysOfWeek = TreatmentModel.DaysOfWeek(doses)
        val notes = mNotes
        return TreatmentModel(
            null, username, medication, medicationUnits, treatmentType,
            frequencyType, weekdayTimes, weekendTimes, startDate,
            declaredStartDate, null, daysOfWeek, null, true, notes, null
        )
    }

    /**
     * The dose falls back to 0F when setDose was never called. isValidTreatment rejects that value
     * whenever the treatment passes through saveTreatment. The interval comes from mInterval,
     * which defaults to 1.
     */
    private fun createEveryXDaysTreatmentModel(): TreatmentModel {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = MHDateUtils.toEpocMillis(mStartingTimestamp ?: System.currentTimeMillis())
        val startDate = MHDateUtils.toIso8601LocalDate(calendar)
        val username = activeAccount.username
        val medication = mMedication
        val medicationUnits = mMedicationUnits
        val treatmentType = treatmentTypeSelected()
        val frequencyType = FrequencyType.EVERY_DAYS.rawValue
        val weekdayTimes = listOf(getStrTimeWeek())
        val weekendTimes = listOf(getStrTimeWeekend())
        val declaredStartDate = mDeclaredStartDate
        val interval = mInterval
        val dose = mEveryDaysDose?.toFloat() ?: 0F
        val everyDays = TreatmentModel.EveryDays(interval, dose, startDate)
        val notes = mNotes
        return TreatmentModel(
            null, username, medication, medicationUnits, treatmentType,
            frequencyType, weekdayTimes, weekendTimes, startDate,
            declaredStartDate, everyDays, null, null, true, notes, null
        )
    }

    /**
     * Has no times and ignores mStartingTimestamp; the start date is always today from a fresh
     * Calendar.
     */
    private fun createOnDemandTreatmentModel(): TreatmentModel {
        val username = activeAccount.username
        val medication = mMedication
        val medicationUnits = mMedicationUnits
        val treatmentType = treatmentTypeSelected()
        val frequencyType = FrequencyType.ONDEMAND.rawValue
        val weekdayTimes = listOf<String>()
        val weekendTimes = listOf<String>()
        val calendar = Calendar.getInstance()
        val startDate = MHDateUtils.toIso8601LocalDate(calendar)
        val declaredStartDate = mDeclaredStartDate
        val notes = mNotes
        return TreatmentModel(
            null, username, medication, medicationUnits, treatmentType,
            frequencyType, weekdayTimes, weekendTimes, startDate,
            declaredStartDate, null, null, null, true, notes, null
        )
    }

    /**
     * A model with no remoteId is treated as new and created; any other model is updated.
     */
    private suspend fun createOrUpdateTreatment(treatmentModel: TreatmentModel): Result<TreatmentModel> {
        return if (treatmentModel.remoteId == null) {
            createTreatmentsUseCase(treatmentModel)
        } else {
            updateTreatmentUseCase(treatmentModel)
        }
    }

    /**
     * Loading is set synchronously with setValue, so this must be called on the main thread. The
     * outcome is posted later from the IO coroutine.
     */
    private fun createTreatment(treatmentModel: TreatmentModel) {
        _createTreatment.value = ResourceState.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = createOrUpdateTreatment(treatmentModel)
            if (result.isSuccess) {
                _createTreatment.postValue(ResourceState.Success(result.getOrNull()))
            } else {
                _createTreatment.postValue(ResourceState.Error(result.exceptionOrNull()))
            }
        }
    }

    /**
     * Zero-pads both parts; for example, hour 7 and minute 5 give "07:05".
     */
    private fun getStrTimeWeek() = String.format("%02d:%02d", hourWeek, minuteWeek)
    private fun getStrTimeWeekend() = String.format("%02d:%02d", hourWeekend, minuteWeekend)

    private fun navigateToTreatments() {
        _treatmentViewState.value = TreatmentViewStates.LIST
    }

    /**
     * Saves the Day of Month configuration model as a new treatment
     */
    private fun saveDaysOfMonthAlarm() {
        createTreatment(createDaysOfMonthTreatmentModel())
    }

    /**
     * Saves the Day of Week configuration model as a new treatment
     */

    private fun saveDaysOfWeekAlarm() {
        createTreatment(createDaysOfWeekTreatmentModel())
    }

    /**
     * Saves the X Days configuration model as a new treatment
     */
    private fun saveEveryXDaysAlarm() {
        createTreatment(createEveryXDaysTreatmentModel())
    }

    /**
     * Saves the On demand configuration model as a new treatment
     */

    private fun saveOnDemandAlarm() {
        createTreatment(createOnDemandTreatmentModel())
    }

    /**
     * Validation runs first, on the calling thread. On failure the list is reloaded through
     * getCurrentTreatments, dropping local changes from the displayed list. On success, the
     * matching localId entry is swapped in before the save is sent, so the list shows the edit
     * straight away. A model marked isLocalDeleted is silently skipped.
     */
    private fun saveTreatment(selectedModel: TreatmentModel) {
        if (isValidTreatment(selectedModel)) {
            viewModelScope.launch(Dispatchers.IO) {
                if (!selectedModel.isLocalDeleted) {
                    val updatedList = _treatmentsList.value?.map {
                        if (it.localId == selectedModel.localId) {
                            selectedModel
                        } else {
                            it
                        }
                    } ?: listOf()
                    _treatmentsList.postValue(updatedList)
                    _updateTreatment.postValue(createOrUpdateTreatment(selectedModel))
                } else {
                    return@launch
                }
            }
        } else {
            Log.e("Treatment", "Error: treatment is not correctly formatted")
            getCurrentTreatments()
        }
    }

    ///// TREATMENT CREATION FUNCTIONS //////////

    private fun setInterval(frequency: Int) {
        // Maps a wizard position to an interval: 0 or less gives 1, otherwise the value minus 2.
        // For example, selected 4 gives an interval of 2, and selected 3 gives 1.
        val interval = (if (frequency <= 0) 1 else frequency - 2)
        mInterval = interval
        mFrequency = FrequencyType.EVERY_DAYS.rawValue
    }

    /**
     * Parses a list of doses for each day of the week to a hashMap with week day and doses
     * @return a hashMap with doses as Float and days of the week as String
     */

    private fun toDosesMap(): HashMap<String, Float> {
        // Pairs each index with the weekday name at that index and skips nulls. For example,
        // [null, 2.0, null, 1.5] becomes {monday=2.0, wednesday=1.5}. More than seven entries
        // would throw IndexOutOfBoundsException when reading daysOfWeek.
        return HashMap<String, Float>().apply {
            weekDaysDoses.forEachIndexed { index, dose ->
                dose?.let {
                    val dayOfWeek = daysOfWeek[index]
                    put(dayOfWeek, it.toFloat())
                }
            }
        }
    }

    private fun treatmentTypeSelected(): String {
        return if (mIsITT) {
            TreatmentType.ITT.rawValue
        } else {
            TreatmentType.PROPHY.rawValue
        }
    }

    /**
     * Builds an unsaved model from the wizard fields, checking frequencies in the same order as
     * saveAlarm. TreatmentNextDose then computes the time, which may be null.
     */
    fun calculateNextDose(): Long? {
        val treatmentModel = when {
            isOnDemand() -> createOnDemandTreatmentModel()
            isEveryXDaysFrequency() -> createEveryXDaysTreatmentModel()
            isDaysOfMonthFrequency() -> createDaysOfMonthTreatmentModel()
            else -> createDaysOfWeekTreatmentModel()
        }
        val start = "START_DATE"
        Log.d(
            start,
            "OnD: ${treatmentModel.isOnDemand} DoW: ${treatmentModel.isDaysOfWeek} EvX: ${treatmentModel.isEveryXDays} DoM: ${treatmentModel.isDaysOfMonth}"
        )
        return TreatmentNextDose.computeFor(treatmentModel)
    }

    fun changeActiveAccount(account: Account) {
        activeAccount = account
    }

    /**
     * Creates a new LabTest model with the declared date and calls the use case to save it
     */

    fun createLabTestDate() {
        // Does nothing, and posts no Loading, when no lab test date was declared.
        val remoteDueDate = mDeclaredLabTestDate ?: return
        _createLabTestDate.value = ResourceState.Loading()
        val labTestModel = LabTestModel(
            null,
            activeAccount.username,
            "LabTest",
            LabTestType.ELISA.rawValue,
            LabTestType.ELISA.nameValue,
            remoteDueDate,
            null,
            null,
            null
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = createLabTestUseCase(labTestModel)
            if (result.isSuccess) {
                _createLabTestDate.postValue(ResourceState.Success(result.getOrNull()))
            } else {
                _createLabTestDate.postValue(ResourceState.Error(result.exceptionOrNull()))
            }
        }
    }

    /**
     * @return a [Long] value in milliseconds of a [Date] in  ISO-8601 YYYY-mm-dd format, other way returns null
     */
    fun declaredStartDateInMillis(): Long? {
        return mDeclaredStartDate?.let {
            MHDateUtils.stringToCalendar(it).timeInMillis
        }
    }

    /**
     * Deletes the current LabTest through the use case
     */
    fun deleteLabTest() {
        // Uses postValue even for Loading, so it can be called from the IO coroutine in
        // deleteTreatment. When currentLabTest is null, no result follows the Loading state.
        _deleteLabTest.postValue(ResourceState.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            currentLabTest?.let { labTest ->
                val result = deleteLabTestUseCase(labTest)
                if (result.isSuccess) {
                    // Cleared only on success, so a failed delete keeps the lab test for a retry.
                    currentLabTest = null
                    _deleteLabTest.postValue(ResourceState.Success(result))
                } else {
                    _deleteLabTest.postValue(ResourceState.Error(result.exceptionOrNull()))
                }
            }
        }
    }

    /**
     * Deletes the current treatment and calls a deleteLabTest function to delete
     * the dependent LabTest if it has one
     */
    fun deleteTreatment() {
        // If currentTreatment is null, the coroutine returns and no result follows the Loading
        // state. A dependent lab test is deleted only after the treatment delete succeeds.
        _deleteTreatment.value = ResourceState.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val treatment = currentTreatment ?: return@launch
            val result = deleteTreatmentUseCase(treatment)
            if (result.isSuccess) {
                currentLabTest?.let { deleteLabTest() }
                mEveryDaysDose = null
                _deleteTreatment.postValue(ResourceState.Success(result))
            } else {
                _deleteTreatment.postValue(ResourceState.Error(result.exceptionOrNull()))
            }
        }
    }

    /**
     * Builds the same ELISA model as createLabTestDate but does not save it. It becomes
     * currentLabTest, so saveAndDestroySelectedModel will later send it through updateLabTest.
     */
    fun generateNewLabTestModel(dueDate: String): LabTestModel {
        val labTestModel = LabTestModel(
            null,
            activeAccount.username,
            "LabTest",
            LabTestType.ELISA.rawValue,
            LabTestType.ELISA.nameValue,
            dueDate,
            null,
            null,
            null
        )
        currentLabTest = labTestModel
        return labTestModel
    }

    fun getAvailableMedications(){
        // Runs on viewModelScope's default main dispatcher, so setValue is allowed here.
        viewModelScope.launch {
            _medicationsAvailable.value = repository.getMedications()
        }
    }

    fun getContacts() {
        viewModelScope.launch {
            val result = usersRepository.getContacts(null, false)
            _contactsLiveData.value = result
        }
    }

    /**
     * Shows the locally cached treatments first, then asks the remote source. On success, it
     * reloads lab tests and replaces the list with the remote one. On failure, the list is set to
     * empty, replacing the cached entries shown a moment before.
     */
    fun getCurrentTreatments() {
        viewModelScope.launch {
            val localTreatmentsResult =
                repository.getTreatments(activeAccount.username, CachePolicy.LOCAL)
            var treatmentsList = localTreatmentsResult.getOrNull() ?: emptyList()
            _treatmentsList.value = treatmentsList
            val remoteTreatmentsResult =
                repository.getTreatments(activeAccount.username, CachePolicy.REMOTE)
            if (remoteTreatmentsResult.isSuccess) {
                //Remote Lab Tests
                getLabTests()
                treatmentsList = remoteTreatmentsResult.getOrNull() ?: emptyList()
                _treatmentsList.value = treatmentsList
            } else {
                _treatmentsList.value = listOf()
            }
        }
    }

    /**
     * Stops silently when the account has no username. Loading is set with setValue, so the call
     * must come from the main thread, as it does from getCurrentTreatments.
     */
    fun getLabTests(): Unit {
        if(activeAccount.username == null)
            return
        _getLabTests.value = ResourceState.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = repositoryLabTest.getAllLabTests(activeAccount.username)
            if (result.isSuccess) {
               _getLabTests.postValue(ResourceState.Success(result.getOrThrow()))
            } else {
                _getLabTests.postValue(ResourceState.Error(result.exceptionOrNull()))
            }
        }
    }

    fun getNotes(): String {
        // Returns an empty string both when nothing is being edited and when the notes are null.
        return currentTreatment?.notes ?: ""
    }

    /**
     * Can be null; openWizard treats null as false.
     */
    fun hasInhibitors() = activeAccount.inhibitors

    /**
     * @return true only when mFrequency is DAYS_OF_MONTH, false other way
     */

    fun isDaysOfMonthFrequency(): Boolean {
        return mFrequency == FrequencyType.DAYS_OF_MONTH.rawValue
    }

    fun isEveryXDaysFrequency(): Boolean {
        return mFrequency == FrequencyType.EVERY_DAYS.rawValue
    }

    fun isITT(): Boolean = mIsITT

    fun setITT(mIsITT: Boolean) {
        this.mIsITT = mIsITT
    }

    /**
     *@return a boolean
     * true -> if the user had already declared a date for the next LabTest
     * false -> if the user hadn't declared yet a date
     */

    fun isLabTestDateAlreadySet(): Boolean {
        return mDeclaredLabTestDate != null
    }

    /**
     *@return true only when mFrequency is ONDEMAND, false other way
     */
    fun isOnDemand(): Boolean {
        return mFrequency == FrequencyType.ONDEMAND.rawValue
    }

    /**
     *@return a boolean
     * true -> if the user had already declared a date to start the treatment
     * false -> if the user hadn't declared yet a date
     */
    fun isStartDateAlreadySet(): Boolean {
        return mDeclaredStartDate != null
    }

    /**
     * Checks each schedule flag on its own. Every-X fails if it has no EveryDays or its dose is 0
     * or less. Days-of-week fails if the dose list is missing, empty, or all null. Days-of-month
     * fails if its dose map is empty. Each failure posts EMPTY_DOSE and returns false at the first
     * problem found.
     */
    fun isValidTreatment(treatment: TreatmentModel): Boolean {
        if (treatment.isEveryXDays) {
            if (treatment.everyDays == null || (treatment.everyDays?.dose ?: 0F) <= 0F) {
                _errorTreatments.value = EditTreatmentErrorType.EMPTY_DOSE
                return false
            }
        }
        if (treatment.isDaysOfWeek) {
            if (treatment.daysOfWeek == null || (treatment.daysOfWeek?.doseAsArray ?: emptyList()).all { it == null }) {
                _errorTreatments.value = EditTreatmentErrorType.EMPTY_DOSE
                return false
            }
        }
        if (treatment.isDaysOfMonth) {
            if (treatment.daysOfMonth == null || treatment.daysOfMonth?.dose?.isEmpty() == true) {
                _errorTreatments.value = EditTreatmentErrorType.EMPTY_DOSE
                return false
            }
        }
        return true
    }

    fun navigateToEditFragment(treatmentModel: TreatmentModel) {
        _treatmentViewState.value = TreatmentViewStates.EDIT(treatmentModel)
    }

    fun openWizard() {
        _treatmentViewState.value = TreatmentViewStates.WIZARD(hasInhibitors() ?: false)
    }

    fun resetLabTestDate() {
        mDeclaredLabTestDate = null
    }

    fun resetStartDate() {
        // Clears the date only on the treatment being edited; the wizard's mDeclaredStartDate is
        // reset through setStartDate(null).
        currentTreatment?.declaredStartDate = null
    }

    /**
     * The order matters, and mirrors calculateNextDose. Any mFrequency that is not on-demand,
     * every-X or days-of-month, including the empty default, is saved as days of week.
     */
    fun saveAlarm() {
        when {
            isOnDemand() -> {
                saveOnDemandAlarm()
            }
            isEveryXDaysFrequency() -> {
                saveEveryXDaysAlarm()
            }
            isDaysOfMonthFrequency() -> {
                saveDaysOfMonthAlarm()
            }
            else -> {
                saveDaysOfWeekAlarm()
            }
        }
    }

    /**
     * Sends a pending lab test update first. Then currentTreatment is detached and the every-X
     * helpers reset before saving, so the next edit starts clean even if the save fails
     * validation. Locally deleted treatments are dropped without saving.
     */
    fun saveAndDestroySelectedModel() {
        if(currentLabTest != null){ updateLabTest()}
        currentTreatment?.let {
            currentTreatment = null
            mInterval = 1
            mEveryDaysDose = null
            if (it.isLocalDeleted) return
            saveTreatment(it)
        }
    }

    /**
     * Applies only the answer stored by setInhibitorsToAlarm; nothing happens while none was
     * given.
     */
    fun saveInhibitors() {
        mInhibitors?.let {
            setInhibitors(it)
        }
    }

    fun setDaysSelected(list: List<Int>) {
        mDaysOfMonthSelected = list
        _daysOfMonthSelected.value = list
    }

    fun setDaysSelectedAndDose(daysDose: HashMap<String, Float>) {
        mDaysOfMonthAndDoseSelected = daysDose
    }

    fun getDose(): Double? = mEveryDaysDose

    fun setDose(d: Double) {
        mEveryDaysDose = d
    }

    fun setDoseWeekDays(editableList: List<Double?>) {
        weekDaysDoses.clear()
        weekDaysDoses.addAll(editableList)
    }

    fun getFrequency(): String = mFrequency

    /**
     * Positions 0 to 2 pick on-demand, days of week and days of month. Any other position becomes
     * an every-X frequency through setInterval.
     */
    fun setFrequency(selected: Int) {
        when (selected) {
            0 -> {
                mFrequency = FrequencyType.ONDEMAND.rawValue
            }
            1 -> {
                mFrequency = FrequencyType.DAYS_OF_WEEK.rawValue
            }
            2 -> {
                mFrequency = FrequencyType.DAYS_OF_MONTH.rawValue
            }
            else -> {
                setInterval(selected)
            }
        }
    }

    fun setInhibitors(value: Boolean) {
        // The flag changes on the shared activeAccount object at once. It is uploaded only when
        // the account has a username, after touchTimestamps runs on the IO dispatcher.
        val account = activeAccount
        account.inhibitors = value
        if(account.username == null)
            return
        viewModelScope.launch(Dispatchers.IO) {
            account.touchTimestamps()
            legacyRepository.uploadAccount(account)
        }

    }

    fun setInhibitorsToAlarm(value: Boolean) {
        mInhibitors = value
    }


    /**
     * Sets the date for the next LabTest
     * @param selectedDate a [Long] value in milliseconds to be formatted to ISO-8601
     *
     * If no value passed by parameter then mDeclaredLabTestDate hasn't Date declared
     */
    fun setLabTestDate(selectedDate: Long?) {
        // Stores the day as an ISO-8601 date string, so isLabTestDateAlreadySet and
        // createLabTestDate see it; null clears the date.
        selectedDate?.let {
            mDeclaredLabTestDate = MHDateUtils.toIso8601LocalDate(it)
        } ?: run {
            mDeclaredLabTestDate = null
        }
    }

    fun setNotes(notes: String?) {
        currentTreatment?.notes = notes?.trim()
    }

    fun shouldShowTrustCenter(){
        if (preferencesManager.isOnboardingTrustCenterEnabled()){
            // True only when the onboarding flag is on and the trust center was neither shown nor
            // completed.
            _shouldShowTrustCenter.value = !preferencesManager.isOnboardingTrustCenterShown() && !preferencesManager.isTrustCenterCompleted()
        } else {
            _shouldShowTrustCenter.value = false
        }
    }

    /**
     * Sets the first date for the current treatment
     * @param selectedDate a [Long] value in milliseconds to be formatted to ISO-8601
     *
     * If no value passed by parameter then the user reset the date of his treatment and
     * mDeclaredStartDate is set to null
     */
    fun setStartDate(selectedDate: Long?) {
        // Stores the day as an ISO-8601 date string; passing null clears the declared start date
        // so isStartDateAlreadySet returns false.
        selectedDate?.let {
            mDeclaredStartDate = MHDateUtils.toIso8601LocalDate(it)
        } ?: run {
            mDeclaredStartDate = null
        }
    }

    fun getStartingDay(): Long? = mStartingTimestamp

    fun setStartingDay(timeInMillis: String) {
        // Throws NumberFormatException for non-numeric text. The stored value is the input divided
        // by 1000, so "5000" becomes 5.
        mStartingTimestamp = (timeInMillis.toLong()) / 1000
    }

    fun updateAlarms(weekDay: Boolean, hour: String) {
        // Replaces the whole time list with one entry for either the weekday or the weekend side.
        currentTreatment?.let { treatmentModel ->
            if (weekDay) {
                treatmentModel.weekdayTimes = listOf(hour)
            } else {
                treatmentModel.weekendTimes = listOf(hour)
            }
        }
    }

    /**
     * Updates the dose for [DaysOfWeek] model in the state
     * @param preferenceName [String] key of the day of the week to interact with
     * @param dose [Float] the new value of the dose, 0 removes the day
     */
    fun updateDaysOfWeekDose(preferenceName: String, dose: Float) {
        // Switching to weekday doses drops any every-X schedule. A map is created if the treatment
        // had none. A dose of 0 removes the day; for example, ("monday", 2f) sets the key and a
        // later ("monday", 0f) removes it.
        currentTreatment?.let { treatmentModel ->
            treatmentModel.everyDays = null
            val daysOfWeek = treatmentModel.daysOfWeek ?: TreatmentModel.DaysOfWeek(hashMapOf<String,Float>())
            if (dose == 0f) {
                daysOfWeek.dose.remove(preferenceName)
            } else {
                daysOfWeek.dose[preferenceName] = dose
            }
            treatmentModel.daysOfWeek = daysOfWeek
        }
    }

    fun updateEveryDaysDose(dose: Int, pivotalDate: String) {
        // Drops any weekday doses. The dose argument goes into the first EveryDays position, which
        // createEveryXDaysTreatmentModel fills with mInterval. The amount comes from
        // mEveryDaysDose, or 0 when unset.
        currentTreatment?.let { treatmentModel ->
            treatmentModel.daysOfWeek = null
            treatmentModel.everyDays =
                TreatmentModel.EveryDays(dose, mEveryDaysDose?.toFloat() ?: 0F, pivotalDate)
        }
    }

    fun updateFrequencyType(type: FrequencyType) {
        // Only the frequency string changes for other types. For every-X or days of week, a
        // missing sub-model is added with defaults: interval 1 and dose 0 for every-X, an empty
        // map for days of week. Both still fail isValidTreatment until a dose is set. Existing
        // sub-models of other types are left in place.
        currentTreatment?.let { treatmentModel ->
            treatmentModel.frequency = type.rawValue
            when (type) {
                FrequencyType.EVERY_DAYS -> {
                    val everyDays = treatmentModel.everyDays ?: run {
                        val startingDate = MHDateUtils.toEpocMillis(mStartingTimestamp ?: System.currentTimeMillis())
                        val startDate = MHDateUtils.toIso8601LocalDate(startingDate)
                        TreatmentModel.EveryDays(1, 0F, startDate)
                    }
                    treatmentModel.everyDays = everyDays
                }
                FrequencyType.DAYS_OF_WEEK -> {
                    val daysOfWeek = treatmentModel.daysOfWeek ?: run {
                        val doses = hashMapOf<String,Float>()
                        val daysOfWeek = TreatmentModel.DaysOfWeek(doses)
                        daysOfWeek
                    }
                    treatmentModel.daysOfWeek = daysOfWeek
                }
                else -> {
                }
            }
        }
    }

    fun updateLabTest() {
        _updateLabTest.value = ResourceState.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            // When currentLabTest is null, no result follows the Loading state.
            currentLabTest?.let { labTest ->
                val result = updateLabTestUseCase(labTest)
                if (result.isSuccess) {
                    _updateLabTest.postValue(ResourceState.Success(result.getOrNull()))
                } else {
                    _updateLabTest.postValue(ResourceState.Error(result.exceptionOrNull()))
                }
            }
        }
    }

    fun updateWidget() {
        viewModelScope.launch(Dispatchers.IO) {
            updateWidgetUseCase()
        }
    }

    fun updateWidgetOnDeleteTreatment() {
        // Clears the stored widget treatment synchronously before the widget refresh is launched,
        // so the refresh no longer finds it.
        preferencesManager.removeWidgetTreatment()
        //update widget
        viewModelScope.launch(Dispatchers.IO) {
            updateWidgetUseCase()
        }
    }
}
