/*
 * Holds the state of the physical activity survey screen and runs its survey loads and saves
 * against the repository. The current period, the selected month and year and the active account
 * are plain fields the screen sets; findSurvey and canDisplayEditButton read them. Loads run on
 * the IO dispatcher and post their lists or matches to LiveData. Saves first check that the
 * exercise date is no later than last month, then report the saved model or null through
 * savePaSurveyModel.
 */
package com.mivonex.hemophilia.ui.physical.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.physical.PASurveyAnswers
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.newversion.data.repository.PARepository
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.physical.PhysicalActivity.PA_CONTENT
import com.mivonex.hemophilia.ui.physical.PhysicalActivity.PERIOD_TYPE
import com.mivonex.hemophilia.utils.MHDateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class PhysicalViewModel @Inject constructor(
    private val paRepository: PARepository
): ViewModel() {

    var currentContent: PA_CONTENT = PA_CONTENT.EMPTY
    /**
     * Decides which rule findSurvey uses: the 1M period matches the selected month and year, while
     * any other period ignores the selection.
     */
    var currentPeriod = PERIOD_TYPE._6M
    /**
     * Only its username is read here, by findSurveyToEdit, so it must be set before that call.
     */
    var activeAccount: Account = Account()

    var currentSelectedMonthNumber = 0
    var currentSelectedYearNumber = 0

    var extraDate: String? = null
    var extraUsername: String? = null
    var extraClosePAIfCancelSurvey: Boolean = false // Fecha a tela de PA depois de concluir o Survey do deeplink

    private val _getPaSurveys = MutableLiveData<List<PASurveyModel>>()
    val getPaSurveys: LiveData<List<PASurveyModel>> get() = _getPaSurveys
    
    private val _getPASurveysFromDeeplink = MutableLiveData<List<PASurveyModel>>()
    val getPASurveysFromDeeplink: LiveData<List<PASurveyModel>> get() = _getPASurveysFromDeeplink

    private val _onSurveyToEditFound = MutableLiveData<PASurveyModel?>()
    val onSurveyToEditFound: LiveData<PASurveyModel?> get() = _onSurveyToEditFound

    private val _savePaSurveyModel = MutableLiveData<PASurveyModel?>()
    val savePaSurveyModel: LiveData<PASurveyModel?> get() = _savePaSurveyModel

    init {
        // Defaults the selection to last calendar month. In January, Calendar.MONTH becomes 11
        // (December) and the year is one less than the current year; in any other month the year
        // stays the same.
        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        currentSelectedMonthNumber = calendar.get(Calendar.MONTH)
        currentSelectedYearNumber = if (Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY) {
            Calendar.getInstance().get(Calendar.YEAR) - 1
        } else {
            Calendar.getInstance().get(Calendar.YEAR)
        }
    }

    /**
     * Returns the first match in list order, or null when nothing matches. The 1M view matches the
     * selected month and year; other periods match last calendar month in its own year.
     */
    private fun findSurvey(list: List<PASurveyModel>): PASurveyModel? {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return if (currentPeriod == PERIOD_TYPE._1M) {
            for (item in list) {
                val calendar = Calendar.getInstance().apply {
                    time = sdf.parse(item.exerciseDate)!!
                }
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                if (month == currentSelectedMonthNumber) {
                    if (year == currentSelectedYearNumber) {
                        return item
                    }
                }
            }
            null
        } else {
            val lastMonthCalendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
            val lastMonth = lastMonthCalendar.get(Calendar.MONTH)
            return list.firstOrNull { item ->
                val calendar = Calendar.getInstance().apply {
                    time = sdf.parse(item.exerciseDate)!!
                }
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                (month == lastMonth).and(year == lastMonthCalendar.get(Calendar.YEAR))
            }
        }
    }

    /**
     * Accepts a date only when its month is last month or earlier. Dates in the current month or
     * later are rejected.
     */
    private fun isValidExerciseDate(exerciseDate: String): Boolean {
        // Non-lenient parsing, so out-of-range fields such as month 13 are not rolled into a later
        // date.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { isLenient = false }
        val parsedDate = sdf.parse(exerciseDate) ?: return false
        val exerciseCalendar = Calendar.getInstance().apply { time = parsedDate }
        val maxAllowedCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        }
        // Packs year and zero-based month into one comparable number. December of year Y gives
        // Y*100+11, which is below January of Y+1 at Y*100+100, so comparing these numbers follows
        // calendar order.
        val exerciseYearMonth = exerciseCalendar.get(Calendar.YEAR) * 100 + exerciseCalendar.get(Calendar.MONTH)
        val maxYearMonth = maxAllowedCalendar.get(Calendar.YEAR) * 100 + maxAllowedCalendar.get(Calendar.MONTH)
        return exerciseYearMonth <= maxYearMonth
    }

    private fun savePASurvey(paSurveyModel: PASurveyModel) {
        if (!isValidExerciseDate(paSurveyModel.exerciseDate)) {
            // A rejected date is reported the same way as a failed save: observers receive null.
            _savePaSurveyModel.value = null
            return
        }
        // viewModelScope runs on the main thread by default, so setting value directly is allowed
        // here.
        viewModelScope.launch {
            val result = paRepository.savePhysicalActivitySurvey(paSurveyModel)
            _savePaSurveyModel.value = if (result.isSuccess) result.getOrNull() else null
        }
    }

    fun canDisplayEditButton(): Boolean {
        // Both the month and the year come from the selection.
        val selectedCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, currentSelectedYearNumber)
            set(Calendar.MONTH, currentSelectedMonthNumber)
        }
        // Returns true only when the selected month and year are last calendar month, the only
        // month this check accepts for editing.
        val lastMonthCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        }
        return MHDateUtils.isSameMonthAndYear(lastMonthCalendar.timeInMillis, selectedCalendar.timeInMillis)
    }

    fun canShowTakeSurveyIn6M1Y(surveys: List<PASurveyModel>): Boolean {
        val lastMonthCalendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -1)
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Returns true when no survey falls in last calendar month, so an empty list gives true.
        return surveys.none { model ->
            val date = sdf.parse(model.exerciseDate)
            val cal = Calendar.getInstance().apply { time = date }
            MHDateUtils.isSameMonthAndYear(lastMonthCalendar.timeInMillis, cal.timeInMillis)
        }
    }

    fun findSurveyToEdit() {
        // Reads only the local cache. A failed read, a null list or an empty list all post null,
        // as does a list with no match.
        viewModelScope.launch(Dispatchers.IO) {
            val result = paRepository.getPhysicalActivitySurvey(
                activeAccount.username,
                CachePolicy.LOCAL
            )
            val list = result.getOrNull()
            // postValue is needed because this coroutine runs on the IO dispatcher, not the main
            // thread.
            _onSurveyToEditFound.postValue(if (result.isSuccess && !list.isNullOrEmpty()) {
                findSurvey(list)
            } else null)
        }
    }

    fun formatPADate(calendar: Calendar, isFirstDateOfTheMonth: Boolean): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        if (isFirstDateOfTheMonth) {
            // This changes the caller's Calendar in place, not a copy.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        return sdf.format(calendar.time)
    }

    fun getPASurveys(
        username: String,
        fromDeeplink: Boolean = false,
        cachePolicy: CachePolicy = CachePolicy.AUTO
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = paRepository.getPhysicalActivitySurvey(username, cachePolicy)
            // A failed read is posted as an empty list, so observers cannot tell a failure from a
            // user with no surveys.
            val list = result.getOrNull() ?: emptyList()
            _getPaSurveys.postValue(list)
            if (fromDeeplink) {
                // A deeplink load posts the same list to both LiveData, so observers of
                // getPaSurveys also see it.
                _getPASurveysFromDeeplink.postValue(list)
            }
        }
    }

    fun saveEditedPhysicalActivitySurvey(paModel: PASurveyModel, answers: PASurveyAnswers) {
        // Sets the answers on the caller's model object before it is validated and saved.
        paModel.answers = answers
        savePASurvey(paModel)
    }

    fun saveNewPhysicalActivitySurvey(
        username: String,
        surveyDate: String,
        answers: PASurveyAnswers
    ) {
        val sdfOutput = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The exercise month is the month before the survey date. A survey dated 15 March gives
        // exerciseDate 1 February of the same year, and a January survey gives 1 December of the
        // previous year. The result therefore always passes isValidExerciseDate when the survey
        // date is not in the future.
        val exerciseCalendar = Calendar.getInstance().apply {
            time = sdfOutput.parse(surveyDate)
            add(Calendar.MONTH, -1)
        }
        val fromDate = formatPADate(exerciseCalendar, true)
        val syncDate = MHDateUtils.toIso8601LocalDateWithTime(Calendar.getInstance().timeInMillis)
        // Epoch time in whole seconds, while completedAt holds the same moment as an ISO 8601
        // local date-time string.
        val nowSec = Calendar.getInstance().timeInMillis / 1000L

        val paSurveyModel = PASurveyModel(
            platformId = null,
            username = username,
            surveyDate = surveyDate,
            answers = answers,
            completedAt = syncDate,
            exerciseDate = fromDate,
            timestamp = nowSec
        )
        savePASurvey(paSurveyModel)
    }

    fun synchronizePendingAndGetPASurveys(username: String) {
        viewModelScope.launch {
            // The reload is requested only after this call returns, so the AUTO load runs after
            // the pending surveys have been pushed. getPASurveys then starts its own IO coroutine.
            paRepository.uploadPendingPASurveys()
            getPASurveys(username, cachePolicy = CachePolicy.AUTO)
        }
    }
}
