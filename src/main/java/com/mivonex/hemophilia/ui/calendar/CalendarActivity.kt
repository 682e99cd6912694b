/*
 * Runs a calendar screen that switches between a month grid and a single-day view. Both views are
 * fragments in one container, toggled by show/hide transactions on the back stack. readArguments
 * fixes the mode, date and username from saved state or the intent, createView builds or recovers
 * the two fragments, and setUpViewModel sends month and day results from CalendarViewModel back
 * into them. mDisplayedDate and mMode are the shared state: every load reads its year, month and
 * day from mDisplayedDate, and results that no longer match it or the current username are
 * dropped.
 */
package com.mivonex.hemophilia.ui.calendar

import kotlin.NotImplementedError
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.errorprone.annotations.DoNotCall
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityCalendarBinding
import com.mivonex.hemophilia.databinding.ViewBottomLogActivityBinding
import com.mivonex.hemophilia.feed.fragment.ListFeedSubFragment
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.ui.account.EditAccountNewActivity
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.calendar.adapter.ViewPagerBottomMenuCalendarAdapter
import com.mivonex.hemophilia.ui.calendar.views.CalendarDayViewFragment
import com.mivonex.hemophilia.ui.calendar.views.CalendarFragment
import com.mivonex.hemophilia.ui.calendar.views.ICalendarContainer
import com.mivonex.hemophilia.ui.feed.viewmodel.InternalActionsViewModel
import com.mivonex.hemophilia.utils.AccountUtils
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.MHDateUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Implements ICalendarContainer so the month and day fragments can report cell taps and month
 * paging. It implements ListFeedSubFragment.OnClickMenuBottom so the bottom-sheet pages can ask
 * for the sheet to collapse.
 */
@AndroidEntryPoint
class CalendarActivity : Hilt_CalendarActivity(), ICalendarContainer,
    ListFeedSubFragment.OnClickMenuBottom {

    private lateinit var binding: ActivityCalendarBinding
    private lateinit var mViewModel: CalendarViewModel

    private lateinit var internalActionsViewModel: InternalActionsViewModel

    private var mAdapterViewPagerBottom: ViewPagerBottomMenuCalendarAdapter? = null
    /**
     * Starts as MONTH, but readArguments may replace it before createView picks which fragment to
     * show.
     */
    private var mMode: MODE = MODE.MONTH
    private var mBottomMenuOverlay: View? = null
    /**
     * Source of the selectedYear, selectedMonth and selectedDay getters, so every load and every
     * staleness check follows whatever this holds.
     */
    private var mDisplayedDate: Calendar = Calendar.getInstance()
    /**
     * Empty means "not known yet"; getActiveUsername then fills it from preferences.
     */
    private var mUsername = ""
    /**
     * Long.MAX_VALUE marks "no fixed time" (month mode or today); otherwise it holds epoch seconds
     * of the chosen day and is handed to the bottom-sheet adapter.
     */
    private var mLogPrefixedEpochTimeInSeconds = Long.MAX_VALUE
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var mCalendarFragment: CalendarFragment
    private lateinit var mDayViewFragment: CalendarDayViewFragment

    /**
     * Long.MAX_VALUE is the sentinel for today. Any timestamp that DateUtils.isToday accepts is
     * treated the same way, so mDisplayedDate becomes the current instant rather than a normalized
     * time.
     */
    private fun setSelectedDate(epochTimeInMilliseconds: Long, modeAtTheMoment: MODE) {
        val isToday =
            if (epochTimeInMilliseconds == Long.MAX_VALUE) true else DateUtils.isToday(
                epochTimeInMilliseconds
            )

        // For other days the existing Calendar is updated in place and then passed through
        // MHDateUtils.toNoon, whose result replaces the field.
        if (isToday) {
            // Forma simple de reiniciar para que redibuje a partir de ahora como hoy)
            mDisplayedDate = Calendar.getInstance()
        } else {
            // En cualquier otro caso (incluido mensual)
            mDisplayedDate.timeInMillis = epochTimeInMilliseconds
            mDisplayedDate = MHDateUtils.toNoon(mDisplayedDate)
        }

        // The log time is kept only for a past or future day in DAY mode. For example, selecting a
        // non-today cell in day mode stores its epoch seconds, while month mode or today stores
        // Long.MAX_VALUE.
        mLogPrefixedEpochTimeInSeconds =
            if (modeAtTheMoment == MODE.MONTH || isToday) Long.MAX_VALUE else MHDateUtils.toEpocSeconds(
                mDisplayedDate
            )
    }


    /**
     * Cell taps always arrive in day mode, so the mode is fixed to DAY here.
     */
    private fun setSelectedDate(newDate: Calendar) {
        setSelectedDate(newDate.timeInMillis, MODE.DAY)
    }

    /**
     * This screen uses its own layout, so placing fragments through the shared base helper is
     * blocked with an exception.
     */
    @DoNotCall
    override fun addFragmentToMainContent(fragment: Fragment, description: String) {
        throw NotImplementedError("Don't use it, since this activity is using a special layout different than activity_base_navigation.xml");
    }

    /**
     * Does nothing without an active account, for accounts whose demographic data is complete, or
     * for familiar accounts.
     */
    private fun checkFillProfile() {
        val ac = getActiveAccount() ?: return
        if (ac.hasCompleteDemographicData() || ac.isFamiliarAccount) {
            return
        }

        val dateScheduledToFillProfile: Long =
            preferencesManager.getNextWarningAtToCompleteProfile(ac.id.toLong())

        // -1 means no warning has been scheduled yet. The first visit only schedules one
        // NUM_DIAS_NEXT_WARNING_TO_COMPLETE_PROFILE_FIRST_TIME (7) days ahead and shows no dialog.
        if (dateScheduledToFillProfile == -1L) {
            saveDateNextWarnToEditProfileToPreferences(
                ac,
                NUM_DIAS_NEXT_WARNING_TO_COMPLETE_PROFILE_FIRST_TIME
            )
        } else {
            // A scheduled date that has been reached shows the dialog, and the dialog reschedules
            // itself 90 days ahead.
            if (hasToShowDialogWarningToFillProfile(dateScheduledToFillProfile)) {
                showDialogFillProfile(ac)
            }
        }
    }

    /**
     * Must run after readArguments, because mMode and mDisplayedDate decide the initial fragment
     * and date.
     */
    private fun createView(savedInstanceState: Bundle?) {
        val mode = if (isModeMonth()) MODE.MONTH else MODE.DAY

        // On a fresh start both fragments are added to the same container and one is hidden.
        // Switching later is only show/hide, so each fragment keeps its state.
        if (savedInstanceState == null) {
            mCalendarFragment = CalendarFragment.newInstance(mDisplayedDate)
            mDayViewFragment = CalendarDayViewFragment.newInstance(mDisplayedDate)
            mDayViewFragment.sendPdfListener = {
                this.sendPDFReport()
            }

            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                R.id.fragmentContainerID,
                mCalendarFragment,
                CalendarFragment::class.simpleName
            )
            fragmentTransaction.add(
                R.id.fragmentContainerID,
                mDayViewFragment,
                CalendarDayViewFragment::class.simpleName
            )

            // Esto es más sencillo que estar poniendo ifs
            fragmentTransaction.show(if (mode === MODE.MONTH) mCalendarFragment else mDayViewFragment)
            fragmentTransaction.hide(if (mode === MODE.MONTH) mDayViewFragment else mCalendarFragment)

            // The initial transaction is not added to the back stack, so Back from this state
            // leaves the activity.
            fragmentTransaction.commit()
        } else {
            // Pide al fragmentManager los fragmentos creados anteriormente
            mCalendarFragment =
                supportFragmentManager.findFragmentByTag(CalendarFragment::class.simpleName) as CalendarFragment
            mCalendarFragment.setDisplayedDate(mDisplayedDate)

            mDayViewFragment =
                supportFragmentManager.findFragmentByTag(CalendarDayViewFragment::class.simpleName) as CalendarDayViewFragment
            mDayViewFragment.setDisplayedDate(mDisplayedDate)
            // The PDF callback is a lambda field, not saved state, so it has to be set again on
            // the restored fragment.
            mDayViewFragment.sendPdfListener = {
                this.sendPDFReport()
            }
        }

        // Actualiza el modo cada vez que cambia la pila de fragmentos
        supportFragmentManager.addOnBackStackChangedListener {
            // Show/hide transactions and Back pops both change the back stack, so the mode is
            // recomputed from which fragment is now visible.
            onModeChanged(
                mMode,
                guessNewMode()
            )
        }
    }

    private val selectedDay: Int
        private get() = mDisplayedDate.get(Calendar.DAY_OF_MONTH)
    private val selectedMonth: Int
        /**
         * Calendar.MONTH is zero-based, so one is added: January gives 0 + 1 = 1. RecordsInRange
         * months are compared in this 1-based form.
         */
        private get() = mDisplayedDate.get(Calendar.MONTH) + 1
    private val selectedYear: Int
        private get() = mDisplayedDate.get(Calendar.YEAR)

    private val TAG: String
        private get() = CalendarActivity::class.java.getSimpleName()

    /**
     * Escoge el [MODE] según el fragmento visible, usando [Fragment.isVisible].
     */
    private fun guessNewMode(): MODE {
        // If neither fragment is visible, for example during a transition, MONTH is assumed.
        if (mCalendarFragment.isVisible) {
            return MODE.MONTH
        } else if (mDayViewFragment.isVisible) {
            return MODE.DAY
        }
        return MODE.MONTH
    }

    /**
     * True when the stored date is at or before the value MHDateUtils.getDateWithOutHours returns
     * for the current time, so an overdue warning also fires.
     */
    private fun hasToShowDialogWarningToFillProfile(dateScheduledToFillProfile: Long): Boolean {
        return dateScheduledToFillProfile <= MHDateUtils.getDateWithOutHours(Calendar.getInstance().timeInMillis)
    }

    /**
     * Collapses the sheet rather than hiding it. The overlay then turns GONE through the callback
     * set in setListenerOnStateChangeBottomSheet.
     */
    private fun hideBottomLayout() {
        mBottomSheetBehavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Used for familiar accounts. It removes both the sheet container and the tap-catching
     * overlay.
     */
    private fun hideMenuBottom(
        bottomLogActivityBinding: ViewBottomLogActivityBinding,
        bottomMenuOverlay: View
    ) {
        bottomLogActivityBinding.bottomMenuContainer.visibility = View.GONE
        bottomMenuOverlay.visibility = View.GONE
    }

    private fun initView() {
        binding = ActivityCalendarBinding.inflate(layoutInflater)
        // setContentLayoutFromBinding places the binding root in the base screen, so binding is
        // usable by every later step of onCreate.
        setContentLayoutFromBinding(binding.root)
    }

    private fun isBottomMenuExpanded(): Boolean {
        return mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Used to discard results of requests started for a date or user that is no longer shown. The
     * username must match exactly, and a null username never matches.
     */
    private fun isDateDisplayed(year: Int, month: Int, day: Int, username: String?): Boolean {
        return selectedYear == year && selectedMonth == month && selectedDay == day && username == mUsername
    }

    private fun isModeDay(): Boolean {
        return mMode == MODE.DAY
    }

    private fun isModeMonth(): Boolean {
        return mMode == MODE.MONTH
    }

    private fun isMonthDisplayed(year: Int, month: Int, username: String?): Boolean {
        return selectedYear == year && selectedMonth == month && username == mUsername
    }

    /**
     * The final argument to getRecordsByDay is always true here. AUTO is the default refresh mode,
     * while taps use IMMEDIATE.
     */
    private fun loadDataForSelectedDate(refreshMode: CalendarViewModel.RefreshMode = CalendarViewModel.RefreshMode.AUTO) {
        mViewModel.getRecordsByDay(
            selectedYear,
            selectedMonth,
            selectedDay,
            activeUsername,
            refreshMode,
            true
        )
    }

    /**
     * Only one scope is loaded, matching the fragment the user sees.
     */
    private fun loadDataForSelectedMode(refreshMode: CalendarViewModel.RefreshMode = CalendarViewModel.RefreshMode.AUTO) {
        if (isModeMonth()) {
            loadDataForSelectedMonth(refreshMode)
        } else if (isModeDay()) {
            loadDataForSelectedDate(refreshMode)
        }
    }

    private fun loadDataForSelectedMonth(refreshMode: CalendarViewModel.RefreshMode = CalendarViewModel.RefreshMode.AUTO) {
        val year = selectedYear
        mViewModel.getRecordsByMonth(
            selectedMonth,
            year,
            activeUsername,
            refreshMode
        )
    }

    /**
     * Success and error both end the synchronization indicator, so a failed load does not leave it
     * running.
     */
    private fun onDayRecordsLoadCompleted() {
        synchronizationOperationFinished()
    }

    private fun onDayRecordsLoaded(recordsRangeResult: RecordsInRange) {
        onDayRecordsLoadCompleted()

        // A null day becomes -1, which never equals a Calendar day of month (1 to 31), so such
        // results are dropped.
        if (!isDateDisplayed(
                recordsRangeResult.year,
                recordsRangeResult.month,
                recordsRangeResult.day ?: -1,
                recordsRangeResult.username
            )
        ) {
            return
        }

        mDayViewFragment.dataUpdated(recordsRangeResult.collection)
    }

    /**
     * Registered on dateLiveData. Loading and any other non-final states are ignored, and only
     * Success or Error end the sync operation.
     */
    fun onDayStateChanged(resourceState: ResourceState<RecordsInRange>?) {
        if (resourceState == null) {
            return
        }

        when (resourceState) {
            is ResourceState.Success -> onDayRecordsLoaded(resourceState.getOrThrow())
            is ResourceState.Error -> onDayRecordsLoadCompleted()
            else -> {}
        }
    }

    /**
     * Called from the back-stack listener with the old and guessed modes. When the mode is
     * unchanged, the title and menu are left alone.
     */
    private fun onModeChanged(oldMode: MODE, newMode: MODE) {
        if (oldMode === newMode) {
            return
        }

        mMode = newMode

        // Going back to the month grid resets the date to today and clears the stored log time.
        if (mMode === MODE.MONTH) {
            resetSelectedDate()
        }

        // Refresca appbar
        configureActionBar()
        // Y el menú en ocasiones
        invalidateOptionsMenu()
    }

    /**
     * Mirror of onDayStateChanged for monthLiveData, sending month results to the calendar grid.
     */
    fun onMonthLoadStateChanged(resourceState: ResourceState<RecordsInRange>?) {
        if (resourceState == null) {
            return
        }

        when (resourceState) {
            is ResourceState.Success -> onMonthRecordsLoaded(resourceState.getOrThrow())
            is ResourceState.Error -> onMonthRecordsLoadCompleted()
            else -> {}
        }
    }

    private fun onMonthRecordsLoadCompleted() {
        synchronizationOperationFinished()
    }

    /**
     * The sync indicator ends before the staleness check, so a discarded result still finishes the
     * operation.
     */
    private fun onMonthRecordsLoaded(recordsRangeResult: RecordsInRange) {
        onMonthRecordsLoadCompleted()

        if (!isMonthDisplayed(
                recordsRangeResult.year,
                recordsRangeResult.month,
                recordsRangeResult.username
            )
        ) {

            return
        }

        mCalendarFragment.dataUpdated(recordsRangeResult.collection)
    }

    /**
     * Called from onStart and onAccountChanged, so it can run many times on the same binding.
     */
    private fun prepareMenuBottom(
        bottomLogActivityBinding: ViewBottomLogActivityBinding,
        bottomMenuOverlay: View
    ) {
        // The overlay reference is refreshed on each call, because the sheet callbacks read
        // mBottomMenuOverlay at event time.
        mBottomMenuOverlay = bottomMenuOverlay
        bottomMenuOverlay.setOnClickListener { hideBottomLayout() }
        bottomLogActivityBinding.bottomMenuContainer.visibility = View.VISIBLE

        // The adapter, pager and sheet callbacks are set up once. Later calls from onStart or
        // onAccountChanged only re-bind the overlay tap and show the menu again.
        if (mAdapterViewPagerBottom != null) {
            return
        }

        val container = bottomLogActivityBinding.viewBottomLogActivityViewPager
        val viewPagerIndicator =
            bottomLogActivityBinding.viewBottomLogActivityViewPagerIndicator

        // Tapping the visible part of the sheet toggles it between collapsed and expanded.
        binding.bottomMenuContainer.activityViewBottomContainer.viewBottomLayoutVisibleMainLayout.setOnClickListener { showOrHideCollapseBottomLayout() }

        val adapterViewPagerBottom = ViewPagerBottomMenuCalendarAdapter(
            supportFragmentManager, this
        )
        // The adapter receives the log time at creation. showBottomLayout refreshes it when the
        // sheet is opened from collapsed.
        adapterViewPagerBottom.setTimeToDoEntry(mLogPrefixedEpochTimeInSeconds)
        mAdapterViewPagerBottom = adapterViewPagerBottom

        container.adapter = adapterViewPagerBottom

        viewPagerIndicator.setupWithViewPager(container)
        // The page indicator appears only when there is more than one page.
        viewPagerIndicator.visibility =
            if (adapterViewPagerBottom.count > 1) View.VISIBLE else View.GONE

        // The behavior comes from the sheet root view's layout params. The overlay callback is
        // attached only when the behavior is first created.
        if (mBottomSheetBehavior == null) {
            mBottomSheetBehavior =
                BottomSheetBehavior.from<View>(bottomLogActivityBinding.root)
            mBottomSheetBehavior!!.isHideable = true
            setListenerOnStateChangeBottomSheet(mBottomSheetBehavior!!)
        }

        // This second callback hides the collapsed preview and shows the handle icon while the
        // sheet is moving or open, and reverses that in every other state.
        mBottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING ||
                    newState == BottomSheetBehavior.STATE_SETTLING ||
                    newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.bottomMenuContainer.activityViewBottomContainer.container.visibility = View.INVISIBLE
                    binding.bottomMenuContainer.activityViewBottomContainer.handleIconBottomSheet.visibility = View.VISIBLE
                } else {
                    binding.bottomMenuContainer.activityViewBottomContainer.container.visibility = View.VISIBLE
                    binding.bottomMenuContainer.activityViewBottomContainer.handleIconBottomSheet.visibility  = View.INVISIBLE
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Saved state takes precedence over the intent for the mode and date. The username falls back
     * to the intent when the saved bundle has no entry.
     */
    private fun readArguments(savedInstanceState: Bundle?) {
        // Lee el modo, la fecha y el usuario del estado guardado o, si no, del intent.
        var mode =
            savedInstanceState?.getString(EXTRA_MODE) ?: intent.getStringExtra(EXTRA_MODE)
        if (mode != null) {
            // MODE.valueOf throws for any string that is not MONTH or DAY.
            mMode = MODE.valueOf(mode)
        }

        // When a saved bundle exists, getLong always returns a value (Long.MAX_VALUE if the key is
        // absent), so the intent is read only on a fresh start. A missing date means today.
        setSelectedDate(
            savedInstanceState?.getLong(EXTRA_DISPLAYED_DATE_EPOC, Long.MAX_VALUE)
                ?: intent.getLongExtra(EXTRA_DISPLAYED_DATE_EPOC, Long.MAX_VALUE), mMode
        )

        val username: String? =
            savedInstanceState?.getString("activity_for_username")
                ?: intent.getStringExtra("activity_for_username")

        // A null or empty username keeps mUsername empty, so getActiveUsername later falls back to
        // preferences.
        if (!username.isNullOrEmpty()) {
            mUsername = username
        }
    }

    private fun resetSelectedDate() {
        setSelectedDate(Long.MAX_VALUE, MODE.MONTH)
    }

    /**
     * Stores the next warning date for the account. numDias * 86400 is multiplied in Int before
     * widening with 1000L: 7 days gives 604800 s, or 604800000 ms, and 90 days gives 7776000000
     * ms. The Int product stays in range up to 24855 days.
     */
    private fun saveDateNextWarnToEditProfileToPreferences(
        activeAccount: Account,
        numDias: Int
    ) {
        val date = Calendar.getInstance()

        // Se usa 86400 que es el numero de segundos en un dia
        val dateNextWarnProfile =
            MHDateUtils.getDateWithOutHours(date.timeInMillis + numDias * 86400 * 1000L)
        preferencesManager.saveDateNextWarningAtToEditProfile(
            activeAccount.id.toLong(),
            dateNextWarnProfile
        )
    }

    /**
     * Fades the overlay in as the sheet opens and hides it once collapsed. It does nothing until
     * prepareMenuBottom has set mBottomMenuOverlay.
     */
    private fun setListenerOnStateChangeBottomSheet(behavior: BottomSheetBehavior<View>) {
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                mBottomMenuOverlay?.let { tapOutsideView ->
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> tapOutsideView.visibility =
                            View.VISIBLE
                        BottomSheetBehavior.STATE_COLLAPSED -> tapOutsideView.visibility = View.GONE
                        else -> {
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A slideOffset of zero or below means the sheet is collapsed or moving below that
                // point, so the overlay is left alone there.
                if (slideOffset <= 0) {
                    return
                }
                mBottomMenuOverlay?.let { tapOutsideView ->
                    // Configura el estado inicial
                    tapOutsideView.visibility = View.VISIBLE
                    // The overlay alpha follows the slide: 0.5 halfway up, 1.0 fully expanded.
                    tapOutsideView.alpha = slideOffset
                }
            }
        })
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results arrive only while it is at
     * least started.
     */
    private fun setUpViewModel() {
        mViewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)
        internalActionsViewModel = ViewModelProvider(this).get(InternalActionsViewModel::class.java)

        mViewModel.monthLiveData.observe(this) { this.onMonthLoadStateChanged(it) }
        mViewModel.dateLiveData.observe(this) { this.onDayStateChanged(it) }
    }

    private fun showBottomLayout() {
        // The adapter is given the current log time only when opening from collapsed, so a later
        // date selection is reflected the next time the sheet opens.
        mBottomSheetBehavior?.let { behavior ->
            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                mAdapterViewPagerBottom?.setTimeToDoEntryAndRefresh(
                    mLogPrefixedEpochTimeInSeconds
                )
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Adds a back-stack entry so Back returns to the month grid. The listener in createView then
     * switches mMode to DAY when the commit runs.
     */
    private fun showDayView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )

        if (mCalendarFragment.isVisible) {
            fragmentTransaction.hide(mCalendarFragment)
        }
        if (!mDayViewFragment.isVisible) {
            fragmentTransaction.show(mDayViewFragment)
        }

        // Does nothing if the day view is already the only one shown, so repeated taps do not
        // stack duplicate entries.
        if (!fragmentTransaction.isEmpty) {
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction.addToBackStack("showDayView")
            fragmentTransaction.commit()
        }
    }

    /**
     * The next warning is saved before the dialog appears, so dismissing it or leaving the screen
     * still postpones the prompt by 90 days.
     */
    private fun showDialogFillProfile(mActiveAccount: Account) {
        GoogleAnalyticsUtils.registerViewVisitedInGoogleAnalytics(this, "DialogFillProfile")
        saveDateNextWarnToEditProfileToPreferences(
            mActiveAccount,
            NUM_DIAS_NEXT_WARNING_TO_COMPLETE_PROFILE
        )
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.fill_profile_dialog_title)
            .setCancelable(false)
            .setMessage(R.string.fill_profile_dialog_message)
            .setPositiveButton(R.string.fill_profile_dialog_ok_button,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
                        applicationContext,
                        "Demographics",
                        "click_update_profile",
                        ""
                    )

                    // The account is read again when the button is tapped, and the profile editor
                    // opens only if it still has a username.
                    val mActiveAccount = getActiveAccount()

                    val intent: Intent? = if (
                        mActiveAccount == null || mActiveAccount.username.isNullOrEmpty()
                    ) {
                        null
                    } else {
                        EditAccountNewActivity.intent(this@CalendarActivity, mActiveAccount.username)
                    }

                    if (intent != null) {
                        startActivity(intent)
                    }
                    dialogInterface.dismiss()
                })
            .setNegativeButton(R.string.cancelText, DialogInterface.OnClickListener { dialog, i ->
                GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
                    applicationContext, "Demographics", "click_later", ""
                )
                dialog.dismiss()
            })
            .create()
        alertDialog.show()
    }

    /**
     * Counterpart of showDayView that shows the grid again; it also records a back-stack entry
     * when something changes.
     */
    private fun showMonthView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            android.R.animator.fade_in,
            android.R.animator.fade_out,
            android.R.animator.fade_in,
            android.R.animator.fade_out
        )

        if (mDayViewFragment.isVisible) {
            fragmentTransaction.hide(mDayViewFragment)
        }
        if (!mCalendarFragment.isVisible) {
            fragmentTransaction.show(mCalendarFragment)
        }

        if (!fragmentTransaction.isEmpty) {
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction.addToBackStack("showMonthView")
            fragmentTransaction.commit()
        }
    }

    /**
     * Both binding views are checked for null and the method returns early if either is missing.
     * Familiar accounts never get the logging sheet.
     */
    private fun showOrHideBottomMenu() {
        val bottomActivity: ViewBottomLogActivityBinding = binding.bottomMenuContainer ?: return
        val bottomMenuOverlay: View = binding.bottomMenuOverlay ?: return
        if (AccountUtils.isAccountTypeFamiliar(getActiveAccount())) {
            hideMenuBottom(bottomActivity, bottomMenuOverlay)
        } else {
            prepareMenuBottom(bottomActivity, bottomMenuOverlay)
        }
    }

    private fun showOrHideCollapseBottomLayout() {
        mBottomSheetBehavior?.let { behavior ->
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                hideBottomLayout()
            } else {
                showBottomLayout()
            }
        }
    }

    override fun getActionBarTitle(): CharSequence {
        // Month mode shows the fixed calendar title, and day mode shows the selected date without
        // the year.
        return if (mMode === MODE.MONTH) getString(R.string.calendar_activity_title) else DateUtils.formatDateTime(
            this,
            mDisplayedDate.getTimeInMillis(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    }

    /**
     * The preferences value is cached in mUsername. If preferences return null, it stays empty and
     * is looked up again on the next call.
     */
    override fun getActiveUsername(): String {
        if (mUsername.isEmpty()) {
            mUsername = preferencesManager.getActiveUsername() ?: ""
        }
        return mUsername
    }

    /**
     * Switching accounts re-evaluates the sheet, reloads the current scope for the new username,
     * and rechecks the profile prompt. A null account only reaches the superclass.
     */
    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        if (account == null) {
            return
        }
        mUsername = account.username
        showOrHideBottomMenu()
        loadDataForSelectedMode()
        checkFillProfile()
    }

    /**
     * Back first collapses an open sheet, then undoes a month/day switch, and only then leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (isBottomMenuExpanded()) {
            hideBottomLayout()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClickMenuBottomHide() {
        hideBottomLayout()
    }

    /**
     * Order matters: the binding must exist before fragments are placed, the arguments set the
     * mode and date used by createView, and the observers come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        readArguments(savedInstanceState)
        createView(savedInstanceState)
        setUpViewModel()

        if (isModeMonth()) {
            // The profile check is delayed two seconds and runs only when the screen opens in
            // month mode.
            mHandler.postDelayed({ checkFillProfile() }, 2000)
        }

        registerViewVisitedInGoogleAnalytics("Calendar")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        when (mMode) {
            MODE.MONTH -> menuInflater.inflate(R.menu.menu_fragment_calendar_month, menu)
            // No hay menú para la vista Day...
            else -> {}
        }

        // Returns true even in day mode, where nothing is inflated.
        return true
    }

    /**
     * The tap arrives in epoch seconds and is converted to milliseconds: 86400 becomes 86400000.
     */
    override fun onDayCellSelected(selectedDate: Long) {
        val date = MHDateUtils.toCalendar(1000 * selectedDate)
        showDayView()
        setSelectedDate(date)

        // La vista ya existe, así que en vez de _refrescar_, recibe la nueva fecha.
        mDayViewFragment.setDisplayedDate(date)

        // Muestra como título la fecha seleccionada.
        configureActionBar()

        // IMMEDIATE asks for a fresh load right away instead of the default AUTO.
        loadDataForSelectedDate(CalendarViewModel.RefreshMode.IMMEDIATE)
    }

    /**
     * Replaces the Calendar reference with the fragment's own object, so later in-place changes in
     * setSelectedDate also act on that object.
     */
    override fun onNextMonthClick(newDate: Calendar) {
        mDisplayedDate = newDate
        loadDataForSelectedMonth()
    }

    /**
     * The records receiver is active only between onResume and onPause.
     */
    override fun onPause() {
        unregisterLocalReceiver(mRecordsUpdatedReceiver)
        super.onPause()
    }

    override fun onPreviousMonthClick(newDate: Calendar) {
        mDisplayedDate = newDate
        loadDataForSelectedMonth(CalendarViewModel.RefreshMode.IMMEDIATE)
    }

    override fun onResume() {
        super.onResume()
        registerLocalReceiver(mRecordsUpdatedReceiver, IntentFilter().apply {
            addAction("com.mivonex.hemophilia.alarmsUpdated")
            addAction("com.mivonex.broadcast.newrecords")
        })
    }

    /**
     * The mode, date and username saved here are read back by readArguments on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_MODE, mMode.name)
        outState.putLong(EXTRA_DISPLAYED_DATE_EPOC, mDisplayedDate.timeInMillis)

        // activeUsername may first load the name from preferences. The key is written only when
        // the name is non-empty.
        if (activeUsername?.isNotEmpty() == true) {
            outState.putString("activity_for_username", mUsername)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs on each return to the foreground. Day mode reloads both the day and its month, and
     * month mode reloads only the month.
     */
    override fun onStart() {
        super.onStart()
        showOrHideBottomMenu()
        if (isModeDay()) {
            loadDataForSelectedDate()
        }
        loadDataForSelectedMonth()
    }

    override fun showUpButton(): Boolean {
        return mMode !== MODE.MONTH
    }

    /**
     * Reacts to both broadcast actions the same way: it ends any pending sync indicator, then
     * reloads the visible data.
     */
    private val mRecordsUpdatedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.mivonex.hemophilia.alarmsUpdated", "com.mivonex.broadcast.newrecords" -> {
                    synchronizationOperationFinished()

                    if (isModeDay()) {
                        loadDataForSelectedDate()
                    }
                    loadDataForSelectedMonth()
                }
            }
        }
    }

    enum class MODE {
        MONTH, DAY
    }

    companion object {
        const val EXTRA_DISPLAYED_DATE_EPOC = "EXTRA_SELECTED_DATE_EPOC"

        // Para cuando el usuario cambia de fecha actual por una pulsada.
        const val EXTRA_MODE = "EXTRA_MODE"

        const val NUM_DIAS_NEXT_WARNING_TO_COMPLETE_PROFILE = 90
        const val NUM_DIAS_NEXT_WARNING_TO_COMPLETE_PROFILE_FIRST_TIME = 7

        /**
         * No date extra is written, so readArguments treats the date as today.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra(EXTRA_MODE, MODE.MONTH.name)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, calendar: Calendar): Intent {
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra(EXTRA_DISPLAYED_DATE_EPOC, calendar.timeInMillis)
            intent.putExtra(EXTRA_MODE, MODE.MONTH.name)
            return intent
        }

        /**
         * Same as the dated month intent, but opens straight into the day view.
         */
        @JvmStatic
        fun createIntentForDay(context: Context, calendar: Calendar): Intent {
            val intent = Intent(context, CalendarActivity::class.java)
            intent.putExtra(EXTRA_DISPLAYED_DATE_EPOC, calendar.timeInMillis)
            intent.putExtra(EXTRA_MODE, MODE.DAY.name)
            return intent
        }
    }
}
