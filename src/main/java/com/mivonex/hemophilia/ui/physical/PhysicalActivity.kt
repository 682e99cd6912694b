/*
 * Shows a user's physical activity surveys as graphs, an empty prompt, an editable survey form or
 * a post-save summary, switching among them in one container. Survey lists, edit lookups, deeplink
 * results and save results arrive through four LiveData streams observed on creation, and their
 * handlers decide which content to render. The view model holds the shared state: current content,
 * period, selected month and year, active account and deeplink extras. Each setup method records
 * its content in viewModel.currentContent first, and back navigation, the edit button and reload
 * handling all branch on that value. An Intent carrying both a username and a date opens one
 * specific survey instead of the normal graph load.
 */
package com.mivonex.hemophilia.ui.physical

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityPhysicalBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.physical.PASurveyModel
import com.mivonex.hemophilia.newversion.data.repository.cache.CachePolicy
import com.mivonex.hemophilia.ui.account.dialog.ChangeAccountSelectorDialog
import com.mivonex.hemophilia.ui.physical.adapt.EmptyPhysicalActivityContentItem
import com.mivonex.hemophilia.ui.physical.adapt.PAGraphsContentItem
import com.mivonex.hemophilia.ui.physical.adapt.SurveyPhysicalActivityContentItem
import com.mivonex.hemophilia.ui.physical.adapt.graph.OneMonthSummaryGraphItem
import com.mivonex.hemophilia.ui.physical.adapt.summary.SummaryPhysicalActivityContentItem
import com.mivonex.hemophilia.ui.physical.viewmodel.PhysicalViewModel
import com.mivonex.hemophilia.utils.ActionExpiredDialog
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.dialog.MonthSelectorPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.viewgroup.AdaptViewGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class PhysicalActivity : Hilt_PhysicalActivity() {

    /**
     * Inflated in initView, which onCreate calls first; every other method reaches views through
     * it, so initView must run before any of them.
     */
    private lateinit var binding: ActivityPhysicalBinding
    /**
     * Bound to binding.container in setupView and used only for graph items; summary, empty and
     * survey content build their own adapter on the same container instead.
     */
    private lateinit var adaptGraphs: AdaptViewGroup

    private val viewModel: PhysicalViewModel by viewModels()

    /**
     * Holds the pending or shown expiry dialog so that repeated requests create at most one; the
     * dialog's own callback sets it back to null.
     */
    private var expiredDialog: ActionExpiredDialog? = null

    /**
     * Set when the account changes while the survey form is open, so the next survey list reopens
     * the form for the new account instead of showing graphs; cleared on save and on back from the
     * form.
     */
    private var changedUserWithFormOpened = false

    /**
     * Which screen the container shows; stored in viewModel.currentContent by each setup method
     * and read by back handling, edit-button visibility and onSurveysLoaded.
     */
    enum class PA_CONTENT {
        EMPTY,
        SURVEY,
        SUMMARY,
        GRAPH
    }

    /**
     * Graph period chosen by the three period buttons; only _1M shows the month selector and
     * follows the selected month when finding the editable survey.
     */
    enum class PERIOD_TYPE {
        _1M,
        _6M,
        _1Y
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the binding must exist before observers and the account selector touch
        // views, and setupView binds adaptGraphs before selectPeriod draws the graph.
        initView()
        setupViewModel()
        setupActiveAccount()
        setupView()
        // Draws with whatever surveys the LiveData already holds; when it holds none yet,
        // changePAContent draws nothing and a later survey list fills the screen through
        // onSurveysLoaded.
        selectPeriod(viewModel.currentPeriod)

        // The deeplink path needs both extras; the intent factory omits a null argument, so a
        // launch with only one of them takes the normal load.
        if (intent.extras?.containsKey(EXTRA_USERNAME) == true && intent.extras?.containsKey(EXTRA_DATE) == true) {
            getExtras()
        } else {
            viewModel.synchronizePendingAndGetPASurveys(
                username = viewModel.activeAccount.username
            )
        }
    }

    /**
     * Graph and empty screens are top level, so back leaves; from a survey or summary back returns
     * to graphs, unless the screen was opened to close after a cancelled survey.
     */
    override fun onBackPressed() {
        when (viewModel.currentContent) {
            PA_CONTENT.EMPTY,
            PA_CONTENT.GRAPH -> finish()
            else -> {
                if (viewModel.extraClosePAIfCancelSurvey) {
                    finish()
                } else {
                    if (viewModel.currentContent == PA_CONTENT.SURVEY) {
                        // Leaving the form ends the account-switch case, so the reload below shows
                        // graphs rather than reopening the form.
                        changedUserWithFormOpened = false
                    }
                    // Reloads from local cache; selectPeriod then redraws the graph at once from
                    // the surveys already held, and the reload result redraws again in
                    // onSurveysLoaded.
                    closeCurrentContentAndReLoad()
                    selectPeriod(viewModel.currentPeriod)
                }
            }
        }
    }

    override fun getActionBarTitle(): CharSequence {
        return Strings.get(R.string.physical_activity)
    }

    /**
     * Routes a content type to its setup method. GRAPH draws nothing when neither the supplied
     * list nor the LiveData value has surveys, and SUMMARY draws nothing without a survey, yet
     * both still reset the action bar below. The survey form keeps its up button, so only the
     * other contents hide it and the keyboard.
     */
    @Suppress("SameParameterValue")
    private fun changePAContent(
        content: PA_CONTENT,
        summarySurvey: PASurveyModel? = null,
        surveysSuppliedBeforehand: List<PASurveyModel>? = null,
        surveyDate: String? = null
    ) {
        when (content) {
            PA_CONTENT.SURVEY -> setupSurveyContent(null, surveyDate)
            PA_CONTENT.GRAPH -> {
                val surveysToProcess = surveysSuppliedBeforehand ?: viewModel.getPaSurveys.value
                if (!surveysToProcess.isNullOrEmpty()) {
                    setupGraphContent(surveysToProcess)
                }
            }
            PA_CONTENT.EMPTY -> setupEmptyContent()
            PA_CONTENT.SUMMARY -> {
                summarySurvey?.let { setupSummaryContent(summarySurvey) }
            }
        }

        if (content != PA_CONTENT.SURVEY) {
            showUpButton = false
            configureActionBar()
            KeyboardUtil.hide(this)
        }
    }

    /**
     * Copies the deeplink extras into the view model and requests the target account's surveys
     * with fromDeeplink set. An empty username or date, or a username with no stored account,
     * falls back to a normal load of the active account's surveys.
     */
    private fun getExtras() {
        if (intent.extras?.containsKey(EXTRA_USERNAME) == true) {
            if (intent.extras?.containsKey(EXTRA_DATE) == true) {
                val username: String? = intent.getStringExtra(EXTRA_USERNAME)
                val surveyDate: String? = intent.getStringExtra(EXTRA_DATE)

                if (username.isNullOrEmpty() || surveyDate.isNullOrEmpty()) {
                    viewModel.getPASurveys(username = viewModel.activeAccount.username)
                    return
                }

                // Stored so onSurveysLoadedFromDeeplink can find the survey with this date when
                // the deeplink result arrives.
                viewModel.extraDate = surveyDate
                viewModel.extraUsername = username

                viewModel.extraClosePAIfCancelSurvey =
                    intent.getBooleanExtra(EXTRA_CLOSE_PA_AFTER_SURVEY, false)

                // Check if this is for a different account
                if (username.isNotEmpty() && username != viewModel.activeAccount.username) {
                    // Switches the active account to the one named in the link, persisting it in
                    // preferences and refreshing the avatar and name, before its surveys are
                    // requested.
                    AccountManager.getAccountByUsername(this, username)?.let {
                        preferencesManager.setActiveUsername(username)
                        viewModel.activeAccount = it
                        loadAccountSelector()
                    } ?: run {
                        viewModel.getPASurveys(username = viewModel.activeAccount.username)
                        return
                    }
                }

                if (surveyDate.isNotEmpty()) {
                    viewModel.getPASurveys(
                        username = username,
                        fromDeeplink = true
                    )
                }
            }
        }
    }

    /**
     * Returns the first survey whose exerciseDate (yyyy-MM-dd) falls in the target month. With 1M
     * the target is the selected month and year. With 6M and 1Y it is the month before today,
     * in that month's own year. Calendar.MONTH is zero-based, so on 15 March lastMonth is 1.
     * A date that does not parse throws.
     */
    private fun findSurvey(surveysProcessing: List<PASurveyModel>): PASurveyModel? {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var survey: PASurveyModel? = null

        if (viewModel.currentPeriod == PERIOD_TYPE._1M) {
            for (surveyProcessing in surveysProcessing) {
                val calendarSurvey = Calendar.getInstance().also { dateSurvey ->
                    dateSurvey.time = dateFormat.parse(surveyProcessing.exerciseDate)!!
                }

                // The first match in list order wins; currentSelectedMonthNumber is compared
                // directly with Calendar.MONTH, so it must be zero-based too, with May as 4.
                if (calendarSurvey.get(Calendar.MONTH) == viewModel.currentSelectedMonthNumber &&
                    calendarSurvey.get(Calendar.YEAR) == viewModel.currentSelectedYearNumber
                ) {
                    survey = surveyProcessing
                    break
                }
            }
        } else {
            // Periods 6M, 1Y always show the info from the last month
            val calendar = Calendar.getInstance()
            // Adding -1 month rolls the year back as well: in January of year Y this gives month
            // 11 of year Y-1, which is why the year is read after the shift.
            calendar.add(Calendar.MONTH, -1)
            val lastMonth = calendar.get(Calendar.MONTH)
            val lastMonthYear = calendar.get(Calendar.YEAR)

            for (surveyProcessing in surveysProcessing) {
                val calendarSurvey = Calendar.getInstance().also { dateSurvey ->
                    dateSurvey.time = dateFormat.parse(surveyProcessing.exerciseDate)!!
                }

                if (calendarSurvey.get(Calendar.MONTH) == lastMonth &&
                    calendarSurvey.get(Calendar.YEAR) == lastMonthYear
                ) {
                    survey = surveyProcessing
                    break
                }
            }
        }

        return survey
    }

    private fun setupView() {
        adaptGraphs = AdaptViewGroup.init(binding.container)

        setupPeriodSelector()
    }

    /**
     * Binds the four view model streams to their handlers with this activity as lifecycle owner,
     * so updates reach the handlers only while it is started.
     */
    private fun setupViewModel() {
        viewModel.getPaSurveys.observe(this) { onSurveysLoaded(it) }
        viewModel.onSurveyToEditFound.observe(this) { onSurveyToEditResult(it) }
        viewModel.getPASurveysFromDeeplink.observe(this) { onSurveysLoadedFromDeeplink(it) }
        viewModel.savePaSurveyModel.observe(this) { onSurveyFinished(it) }
    }

    private fun initView() {
        binding = ActivityPhysicalBinding.inflate(layoutInflater)
        setContentLayoutFromBinding(binding.root)

        // The edit button carries no survey; the click asks the view model to look one up, and the
        // answer comes back through onSurveyToEditFound.
        binding.editContainer.setOnClickListener {
            onEditModeClicked()
        }
    }

    /**
     * Builds the account list for the selector dialog: granted non-familiar accounts, or just the
     * active account when there are none, and throws when both are missing. Without an active
     * account it returns before setting viewModel.activeAccount or wiring the selector.
     */
    private fun setupActiveAccount() {
        val grantedAccounts = AccountManager
            .getGrantedAccounts(this)
            .filter { !it.isFamiliarAccount }

        val availableAccounts = grantedAccounts.ifEmpty {
            val activeAccount = AccountManager.getActiveAccount(this)
            if (activeAccount != null) {
                listOf(activeAccount)
            } else {
                emptyList()
            }
        }

        if (availableAccounts.isEmpty()) {
            throw IllegalStateException("Accounts can't be empty")
        }

        val activeAccount = AccountManager.getActiveAccount(this) ?: return
        viewModel.activeAccount = activeAccount

        loadAccountSelector()

        binding.accountSelector.setOnClickListener {
            ChangeAccountSelectorDialog(
                this,
                availableAccounts,
                this::onAccountChanged
            ).show(this)
        }
    }

    /**
     * Shows the active account's avatar and display name in the selector; called again whenever
     * the account changes.
     */
    private fun loadAccountSelector() {
        ViewUtils.loadAvatar(
            this,
            binding.profileAvatar,
            viewModel.activeAccount
        )

        binding.fullname.text = viewModel.activeAccount.displayName
    }

    /**
     * Switches the screen to the chosen account and reloads its surveys; a null account throws at
     * the !!. If the survey form was open, the flag makes onSurveysLoaded reopen the form for the
     * new account.
     */
    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        viewModel.activeAccount = account!!
        loadAccountSelector()

        changedUserWithFormOpened = viewModel.currentContent == PA_CONTENT.SURVEY

        viewModel.getPASurveys(
            username = viewModel.activeAccount.username
        )
    }

    private fun setupPeriodSelector() {
        binding.period1.setOnClickListener { selectPeriod(PERIOD_TYPE._1M) }
        binding.period2.setOnClickListener { selectPeriod(PERIOD_TYPE._6M) }
        binding.period3.setOnClickListener { selectPeriod(PERIOD_TYPE._1Y) }

        binding.monthSelector.setOnClickListener {
            showMonthSelectorDialog()
        }
    }

    /**
     * Stores the period first because changePAContent and findSurvey read viewModel.currentPeriod,
     * then highlights one button, clears the other two and redraws the graph.
     */
    private fun selectPeriod(type: PERIOD_TYPE) {
        viewModel.currentPeriod = type

        when (type) {
            PERIOD_TYPE._1M -> {
                setBackgroundToPeriodTextView(true, binding.period1)
                unSelectPeriod(PERIOD_TYPE._6M)
                unSelectPeriod(PERIOD_TYPE._1Y)
                changePAContent(PA_CONTENT.GRAPH)
            }
            PERIOD_TYPE._6M -> {
                setBackgroundToPeriodTextView(true, binding.period2)
                unSelectPeriod(PERIOD_TYPE._1M)
                unSelectPeriod(PERIOD_TYPE._1Y)
                changePAContent(PA_CONTENT.GRAPH)
            }
            PERIOD_TYPE._1Y -> {
                setBackgroundToPeriodTextView(true, binding.period3)
                unSelectPeriod(PERIOD_TYPE._1M)
                unSelectPeriod(PERIOD_TYPE._6M)
                changePAContent(PA_CONTENT.GRAPH)
            }
        }
    }

    private fun unSelectPeriod(typeSelected: PERIOD_TYPE) {
        when (typeSelected) {
            PERIOD_TYPE._1M -> setBackgroundToPeriodTextView(false, binding.period1)
            PERIOD_TYPE._6M -> setBackgroundToPeriodTextView(false, binding.period2)
            PERIOD_TYPE._1Y -> setBackgroundToPeriodTextView(false, binding.period3)
        }
    }

    /**
     * Selected and unselected buttons share one drawable and differ only by tint: accent when
     * selected, light white otherwise.
     */
    private fun setBackgroundToPeriodTextView(isSelected: Boolean, textView: TextView) {
        if (isSelected) {
            textView.setBackgroundResource(R.drawable.bg_dialog_list_item_selected)
            textView.backgroundTintList = ColorStateList.valueOf(getColor(R.color.colorAccent))
        } else {
            textView.setBackgroundResource(R.drawable.bg_dialog_list_item_selected)
            textView.backgroundTintList = ColorStateList.valueOf(getColor(R.color.whiteLight))
        }
    }

    private fun hideMonthSelector() {
        binding.monthSelector.visibility = View.GONE
    }

    /**
     * Fills the month label only when it is empty, so a label already set by onMonthChanged is
     * kept.
     */
    private fun showMonthSelector() {
        binding.monthSelector.visibility = View.VISIBLE

        if (binding.month.text.isNullOrEmpty()) {
            updateMonth(viewModel.currentSelectedMonthNumber)
        }
    }

    private fun showAccountSelector() {
        binding.accountSelector.visibility = View.VISIBLE
    }

    private fun hideAccountSelector() {
        binding.accountSelector.visibility = View.GONE
    }

    /**
     * White while the survey form is shown, grey behind graphs and the empty prompt.
     */
    private fun changeToWhiteAccountSelector() {
        binding.accountSelector.setBackgroundColor(Colors.get(R.color.whiteLight))
    }

    private fun changeToGreyAccountSelector() {
        binding.accountSelector.setBackgroundColor(Colors.get(R.color.greyScreen))
    }

    /**
     * Shows the saved survey alone, with the period and account selectors hidden and the container
     * refilled through a fresh adapter rather than adaptGraphs. Closing it reloads from local
     * cache, after which onSurveysLoaded returns to graphs or the empty prompt.
     */
    private fun setupSummaryContent(summarySurvey: PASurveyModel) {
        viewModel.currentContent = PA_CONTENT.SUMMARY
        binding.container.removeAllViews()
        binding.selector.visibility = View.GONE
        hideAccountSelector()

        AdaptViewGroup.init(binding.container)
            .setItems(
                listOf(
                    SummaryPhysicalActivityContentItem(
                        id = 0,
                        paSurveyModel = summarySurvey,
                        onCloseSummary = {
                            closeCurrentContentAndReLoad()
                        }
                    )
                )
            )
    }

    /**
     * Clears the container and shows the take-survey prompt while keeping the period selector
     * usable; the month selector appears only for _1M so another month can be picked. The prompt's
     * button opens a blank survey form.
     */
    private fun setupEmptyContent() {
        viewModel.currentContent = PA_CONTENT.EMPTY

        showEditMode(false, null)
        binding.container.removeAllViews()
        binding.selector.visibility = View.VISIBLE

        if (viewModel.currentPeriod == PERIOD_TYPE._1M) {
            showMonthSelector()
        } else {
            hideMonthSelector()
        }

        showAccountSelector()
        changeToGreyAccountSelector()

        AdaptViewGroup.init(binding.container)
            .setItems(
                listOf(
                    EmptyPhysicalActivityContentItem(
                        id = 0,
                        displayButton = viewModel.canDisplayEditButton(),
                        onTakeSurveyClicked = {
                            setupSurveyContent(null, null)
                        }
                    )
                )
            )
    }

    private fun setupGraphContent(surveysProcess: List<PASurveyModel>) {
        // Set before showEditMode, which hides the edit button unless the content is GRAPH.
        viewModel.currentContent = PA_CONTENT.GRAPH

        // Clears the previous graph items before any redraw or the early return below.
        adaptGraphs.setItems(emptyList())

        if (surveysProcess.isEmpty()) {
            changePAContent(PA_CONTENT.EMPTY)
            return
        }

        binding.selector.visibility = View.VISIBLE
        showAccountSelector()
        changeToGreyAccountSelector()
        binding.takeSurveyContainer.visibility = View.GONE
        // The survey for the selected month (1M) or the previous month (6M, 1Y) decides the edit
        // button and, for 1M, the exerciseDate passed to the one-month graph as currentDate, null
        // when none matches.
        val surveyFound = findSurvey(surveysProcess)

        if (surveysProcess.isNotEmpty() && surveyFound != null) {
            showEditMode(true, surveyFound)
        } else {
            showEditMode(false, null)
        }

        if (viewModel.currentPeriod == PERIOD_TYPE._1M) {
            showMonthSelector()
            adaptGraphs.setItems(
                listOf(
                    OneMonthSummaryGraphItem(
                        graphTypeId = 0,
                        currentDate = surveyFound?.exerciseDate,
                        graphData = surveysProcess,
                        onEmptyData = {
                            changePAContent(PA_CONTENT.EMPTY)
                        }
                    )
                )
            )
        } else {
            hideMonthSelector()

            // 6M and 1Y add a take-survey shortcut when the view model allows it for these
            // surveys; for 1M it stays hidden from the step above.
            if (viewModel.canShowTakeSurveyIn6M1Y(surveysProcess)) {
                binding.takeSurveyContainer.visibility = View.VISIBLE
                binding.takeSurveyContainer.setOnClickListener {
                    setupSurveyContent(null, null)
                }
            } else {
                binding.takeSurveyContainer.visibility = View.GONE
            }

            // A graph item already in the adapter is reused by updating its period; otherwise a
            // new item is built with these surveys.
            val lastRenderedItem = adaptGraphs.items().filter {
                it is PAGraphsContentItem
            }.firstNotNullOfOrNull { it as? PAGraphsContentItem }

            if (lastRenderedItem == null) {
                adaptGraphs.setItems(
                    listOf(
                        PAGraphsContentItem(
                            id = 0,
                            graphData = surveysProcess,
                            period = viewModel.currentPeriod,
                            onEmptyData = {
                                changePAContent(PA_CONTENT.EMPTY)
                            }
                        )
                    )
                )
            } else {
                lastRenderedItem.updateGraphData(viewModel.currentPeriod)
            }
        }
    }

    /**
     * The edit button shows only with a survey to edit while graphs are displayed; in _1M mode the
     * view model's canDisplayEditButton must also agree, while 6M and 1Y skip that check. Any
     * other case hides it.
     */
    private fun showEditMode(shouldDisplay: Boolean, editableSurvey: PASurveyModel?) {
        if (!shouldDisplay) {
            binding.editContainer.visibility = View.GONE
            return
        }

        if (viewModel.currentContent != PA_CONTENT.GRAPH) {
            binding.editContainer.visibility = View.GONE
            return
        }

        val shouldDisplayInMonthsMode = if (viewModel.currentPeriod == PERIOD_TYPE._1M) {
            viewModel.canDisplayEditButton()
        } else {
            true
        }

        binding.editContainer.visibility = if (shouldDisplayInMonthsMode && shouldDisplay && editableSurvey != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Opens the survey form, blank or prefilled from paSurveyToEdit, or, with a non-empty deeplink
     * date, prefilled with the held survey whose surveyDate equals it. It disables the side menu
     * and shows an up arrow, which changePAContent removes again for the other contents.
     */
    private fun setupSurveyContent(
        paSurveyToEdit: PASurveyModel?,
        dateFromDeeplink: String? = null
    ) {
        viewModel.currentContent = PA_CONTENT.SURVEY

        binding.container.removeAllViews()
        binding.selector.visibility = View.GONE
        binding.takeSurveyContainer.visibility = View.GONE
        showEditMode(false, null)
        changeToWhiteAccountSelector()
        showAccountSelector()

        showUpButton = true
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        disableSideMenu()

        // From deeplink
        val anySurveyFoundFromDeeplinkOrDefault = if (dateFromDeeplink.isNullOrEmpty().not()) {
            // Searches only the surveys already held; with no match the form opens blank while
            // still carrying the deeplink date.
            viewModel.getPaSurveys.value?.firstOrNull { it.surveyDate == dateFromDeeplink }
        } else {
            paSurveyToEdit
        }

        AdaptViewGroup.init(binding.container)
            .setItems(
                listOf(
                    SurveyPhysicalActivityContentItem(
                        id = 0,
                        defaultSurvey = anySurveyFoundFromDeeplinkOrDefault,
                        dateFromDeeplink = dateFromDeeplink,
                        onFinishAndSaveClicked = { paSurveyAnswers ->
                            val saveDate: String = if (paSurveyToEdit != null) {
                                paSurveyToEdit.surveyDate
                            } else if (!dateFromDeeplink.isNullOrEmpty()) {
                                dateFromDeeplink
                            } else {
                                viewModel.formatPADate(Calendar.getInstance(), true)
                            }

                            if (paSurveyToEdit != null) {
                                // Results posted to savePaSurveyModel reach onSurveyFinished,
                                // which shows the summary.
                                viewModel.saveEditedPhysicalActivitySurvey(
                                    // Update reference of the edited item
                                    paModel = anySurveyFoundFromDeeplinkOrDefault ?: paSurveyToEdit,
                                    answers = paSurveyAnswers
                                )
                            } else {
                                val username = viewModel.activeAccount.username
                                viewModel.saveNewPhysicalActivitySurvey(
                                    username = username,
                                    surveyDate = saveDate,
                                    answers = paSurveyAnswers
                                )
                            }

                            changedUserWithFormOpened = false
                        },
                        onShowActionExpiredDialog = {
                            showActionExpiredDialog()
                        }
                    )
                )
            )
    }

    /**
     * -1 marks no selected year, so the dialog receives null instead of -1.
     */
    private fun showMonthSelectorDialog() {
        var currentYear: Int? = viewModel.currentSelectedYearNumber

        if (currentYear != null && currentYear == -1) {
            currentYear = null
        }

        MonthSelectorPickerDialog(
            defaultMonthNumber = viewModel.currentSelectedMonthNumber,
            defaultYearNumber = currentYear,
            onMonthYearSelected = { month, year -> onMonthChanged(month, year) }
        ).show(this)
    }

    /**
     * Stores the month and writes a label of the month name and year, using the default locale's
     * month names.
     */
    private fun updateMonth(month: Int) {
        viewModel.currentSelectedMonthNumber = month
        val df = SimpleDateFormat(
            "MMMM yyyy",
            Locale.getDefault()
        )

        val calendar = Calendar.getInstance()
        // Day 1 is set before the month so a lenient Calendar cannot roll over: on the 31st,
        // setting month 1 (February) would otherwise land in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        // The year comes from the view model, so a caller changing the year must store it first,
        // as onMonthChanged does.
        calendar.set(Calendar.YEAR, viewModel.currentSelectedYearNumber)
        binding.month.text = df.format(calendar.time)
    }

    /**
     * Reloads from local cache only; onSurveysLoaded picks graph or empty content once
     * getPaSurveys updates.
     */
    private fun closeCurrentContentAndReLoad() {
        viewModel.getPASurveys(
            username = viewModel.activeAccount.username,
            cachePolicy = CachePolicy.LOCAL
        )
    }

    private fun editSurvey(item: PASurveyModel) {
        setupSurveyContent(item, null)
    }

    /**
     * Creates at most one dialog while one is pending or shown, and shows it after 200 ms on the
     * main thread; dismissing it clears the field so a later expiry can show a new one.
     */
    private fun showActionExpiredDialog() {
        if (expiredDialog == null) {
            expiredDialog = ActionExpiredDialog {
                expiredDialog = null
            }

            Handler(Looper.getMainLooper()).postDelayed({
                expiredDialog?.show(this@PhysicalActivity)
            }, 200)
        }
    }

    /**
     * The year is stored before updateMonth, which reads it to build the label, and the graph is
     * then redrawn for the new month.
     */
    private fun onMonthChanged(month: Int, year: Int) {
        viewModel.currentSelectedYearNumber = year
        updateMonth(month)
        changePAContent(PA_CONTENT.GRAPH)
    }

    /**
     * A null result means the save failed, and the form stays open. On success the close-on-cancel
     * flag is cleared, so back from the summary reloads graphs instead of finishing.
     */
    private fun onSurveyFinished(summarySurvey: PASurveyModel?) {
        if (summarySurvey == null) {
            Log.e("PHYSICAL_ACTIVITY", "Something went wrong when saving survey")
            return
        }

        viewModel.extraClosePAIfCancelSurvey = false
        changePAContent(PA_CONTENT.SUMMARY, summarySurvey)
    }

    private fun onEditModeClicked() {
        // Find survey and proceed to edit it
        viewModel.findSurveyToEdit()
    }

    /**
     * When no survey is found for editing, the screen stays unchanged.
     */
    private fun onSurveyToEditResult(surveyToEdit: PASurveyModel?) {
        if (surveyToEdit == null) {
            return
        }

        setupSurveyContent(surveyToEdit, null)

        binding.editContainer.visibility = View.GONE
    }

    /**
     * After an account change with the form open, the form reopens for the new account, prefilled
     * with its survey for the relevant month, else blank. Otherwise an empty list shows the prompt
     * with the month selector hidden, even after setupEmptyContent showed it for _1M, and a
     * non-empty list is drawn directly rather than reread from LiveData.
     */
    private fun onSurveysLoaded(surveys: List<PASurveyModel>) {
        if (viewModel.currentContent == PA_CONTENT.SURVEY && changedUserWithFormOpened) {
            val surveyFound = findSurvey(surveys)

            if (surveyFound != null) {
                editSurvey(surveyFound)
            } else {
                changePAContent(PA_CONTENT.SURVEY)
            }

            return
        }

        if (surveys.isEmpty()) {
            changePAContent(PA_CONTENT.EMPTY)
            hideMonthSelector()
        } else {
            changePAContent(
                PA_CONTENT.GRAPH,
                surveysSuppliedBeforehand = surveys
            )
        }
    }

    /**
     * Acts only when getExtras stored a deeplink date.
     */
    private fun onSurveysLoadedFromDeeplink(surveys: List<PASurveyModel>) {
        viewModel.extraDate?.let { surveyDate ->
            openSurveyFromDeeplink(surveyDate, surveys)
        }
    }

    /**
     * Matches on surveyDate, not exerciseDate; a match opens for editing, otherwise a blank form
     * opens that saves under this date.
     */
    private fun openSurveyFromDeeplink(date: String, surveys: List<PASurveyModel>) {
        val survey: PASurveyModel? = surveys.firstOrNull { it.surveyDate == date }
        if (survey != null) {
            editSurvey(survey)
        } else {
            changePAContent(
                PA_CONTENT.SURVEY,
                surveyDate = date
            )
        }
    }

    companion object {
        const val EXTRA_USERNAME = "username"
        const val EXTRA_DATE = "date"
        const val EXTRA_CLOSE_PA_AFTER_SURVEY = "closePaAfterSurvey"

        /**
         * Optional [username] and/or [date] to display a specific survey to be edited.
         * [username] should be supplied for querying the survey from the correct account.
         * [date] should be supplied to open the correct survey.
         * [closePaAfterSurvey] when true the PA screen should be closed when user clicks on cancel
         * button on a survey
         */
        fun intent(
            context: Context,
            username: String? = null,
            date: String? = null,
            closePaAfterSurvey: Boolean = false
        ): Intent {
            // Each extra is put only when given, so onCreate takes the deeplink path only if both
            // username and date were passed; the close flag is always written, false by default.
            return Intent(context, PhysicalActivity::class.java).apply {
                if (username != null) {
                    putExtra(EXTRA_USERNAME, username)
                }

                if (date != null) {
                    putExtra(EXTRA_DATE, date)
                }

                putExtra(EXTRA_CLOSE_PA_AFTER_SURVEY, closePaAfterSurvey)
            }
        }
    }
}
