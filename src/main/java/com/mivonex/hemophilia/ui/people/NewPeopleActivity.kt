/*
 * Shows the user's contacts in a list and lets them search for other users, either to open a
 * profile or, in conversation mode, to start a conversation. Contacts and search results arrive
 * from ContactsViewModel through four LiveData observers registered in setUpViewModel, and each
 * result replaces the items in one shared Adapt list, so contact rows and search rows are never
 * shown together. Typing in the search field is debounced on the main looper, and an emptied field
 * reloads contacts. The isLoadingContacts flag lets only one contact refresh run at a time, until
 * a success or failure arrives. The activity also handles the emergency number (bottom bar, menu
 * item, dialog), the camera permission for scanning, and a local broadcast receiver that is
 * registered in onResume and unregistered in onPause.
 */
package com.mivonex.hemophilia.ui.people

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivonex.hemophilia.BuildConfig
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityNewPeopleBinding
import com.mivonex.hemophilia.model.AccountManager
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.people.adapt.ContactRowItem
import com.mivonex.hemophilia.ui.people.adapt.PendingContactRowitem
import com.mivonex.hemophilia.ui.people.adapt.UserRowItem
import com.mivonex.hemophilia.ui.people.emergency.AddEmergencyNumberDialog
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils
import com.mivonex.hemophilia.utils.GoogleApiClient
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.noties.adapt.Adapt
import io.noties.adapt.Item
import javax.inject.Inject

@AndroidEntryPoint
class NewPeopleActivity : Hilt_NewPeopleActivity() {

    /**
     * In test builds (BuildConfig.IS_TEST) this holds one fixed User, which onSearchUpdated shows
     * in place of any search result; in other builds it is empty.
     */
    private val userForTest: List<User> = when (BuildConfig.IS_TEST) {
        true -> listOf(
            User(
                "testuser", 0, "Test User",
                    "Test", "Lastname",
                    "professional", "",
                    "", "",
                    "", "", true)
            )
        else -> emptyList()
    }

    /**
     * Injected by Hilt; used only in onNeedHelpClicked, to check for Play services and to build
     * the help email intent.
     */
    @Inject
    lateinit var mGoogleApiClient: GoogleApiClient

    /**
     * Assigned in initViews. Contact rows and search rows are both written into this one adapter,
     * so the last setItems call decides what the list shows.
     */
    lateinit var adapt: Adapt

    /**
     * Assigned in initView, which onCreate runs first; every other view access depends on it being
     * set.
     */
    lateinit var binding: ActivityNewPeopleBinding

    /**
     * Read from the EXTRA_ADD_CONVERSATION extra. When true, row taps start a conversation instead
     * of opening a profile, the scan button and all menu items are hidden, and the title changes.
     */
    private var addConversation = false
    val mContactsViewModel: ContactsViewModel by viewModels()
    /**
     * True from a loadContacts request until the next success or failure from contactsLiveData;
     * while it is true, further loadContacts calls are dropped.
     */
    private var isLoadingContacts: Boolean = false
    /**
     * The last contact list shown. It is replaced only when isDifferentCollection reports a
     * change, and whether it is empty decides the empty-state view.
     */
    private val mContactList = arrayListOf<Contact>()
    /**
     * Restored from the saved instance state under EXTRA_POPUP_SHOWING; false on a fresh start.
     */
    private var mShowPopUpAfterOnResume: Boolean = false
    /**
     * Read from EXTRA_FROM_ONBOARDING; it controls the up button and is forwarded to
     * ProfileActivity.
     */
    private var fromOnboarding: Boolean = false

    override fun showUpButton(): Boolean {
        return fromOnboarding
    }

    /**
     * Order matters here. initView must inflate binding before any view is touched, and getExtras
     * must set addConversation before initViews decides whether the scan button is shown.
     * Observers are attached in setUpViewModel before loadContacts(true), so the first contacts
     * result is received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Registered here because the Activity Result API requires registration before the
        // activity is started. It handles results from ProfileActivity launched through
        // goToProfileActivity: RESULT_HTC_CONNECTED is passed up to this activity's caller and the
        // activity closes, while any other result is ignored.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    RESULT_HTC_CONNECTED -> {
                        setResult(RESULT_HTC_CONNECTED)
                        finish()
                    }
                    else -> {}
                }
            }

        getExtras()
        initViews()
        checkActiveAccount(intent)
        initSearch()
        binding.activityPeopleLayoutBottom.viewBottomLayoutVisibleMainLayout.setOnClickListener {
            onClickEmergencyNumber()
        }

        registerViewVisitedInGoogleAnalytics("Team")
        checkOrigin()

        // The safe call gives null when there is no saved state, and comparing with true turns
        // that null into false.
        mShowPopUpAfterOnResume =
            savedInstanceState?.getBoolean(EXTRA_POPUP_SHOWING, false) == true

        addConversation = intent.getBooleanExtra(EXTRA_ADD_CONVERSATION, false)
        if (addConversation) {
            setTitle(R.string.new_conversation)
        }

        setUpViewModel()
        configureActionBar()

        loadContacts(true)
    }

    /**
     * When the activity is launched with the browser's application id extra, this records an
     * "open_Link" analytics action; other launches record nothing here.
     */
    private fun checkOrigin() {
        if (intent.extras?.containsKey("com.android.browser.application_id") == true) {
            GoogleAnalyticsUtils.registerActionInGoogleAnalytics(
                this,
                "Messages",
                "open_Link",
                "example-app://team"
            )
        }
    }

    private fun initSearch() {
        binding.peopleSearchClear.setOnClickListener {
            binding.peopleSearch.setText(null)
            clearSearchTextView()
        }
        // Returning false leaves the Done action to its default handling once the focus has been
        // cleared.
        binding.peopleSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> clearSearchTextView()
                else -> {}
            }
            false
        }

        // The handler and the pending runnable are captured by the watcher below, so each
        // keystroke can cancel the search scheduled by the previous one.
        val handler = Handler(Looper.getMainLooper())
        var workRunnable: Runnable? = null

        binding.peopleSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(search: Editable) {
                val request = search.toString()
                // Because the pending search is cancelled first, only the last text typed within
                // SEARCH_DEBOUNCE_TIME is searched: typing "abc" and then "abcd" within 400 ms
                // runs one search, for "abcd".
                workRunnable?.let { handler.removeCallbacks(it) }

                when {
                    // An emptied field goes back to the contact list: loadContacts refreshes it,
                    // and the empty view reappears if there are no contacts.
                    request == "" -> {
                        binding.peopleSearchClear.visibility = View.GONE
                        clearSearchTextView()
                        hideEmptySearch()
                        loadContacts()
                        showPeopleEmptyIfNeeded()
                    }
                    else -> {
                        hidePeopleEmpty()

                        if (request.isNotEmpty()) {
                            binding.peopleSearchClear.visibility = View.VISIBLE
                        }

                        // With SEARCH_THRESHOLD at 3, "ab" schedules nothing, and the cancel above
                        // drops any pending search. "abc" schedules searchUsers to run 400 ms
                        // later on the main thread.
                        if (request.length >= SEARCH_THRESHOLD) {

                            workRunnable = Runnable { mContactsViewModel.searchUsers(request) }
                            workRunnable?.let {
                                handler.postDelayed(it, SEARCH_DEBOUNCE_TIME)
                            } ?: Unit
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Must run before initViews, which reads addConversation.
     */
    private fun getExtras() {
        addConversation = intent.getBooleanExtra(EXTRA_ADD_CONVERSATION, false)
        fromOnboarding = intent.getBooleanExtra(EXTRA_FROM_ONBOARDING, false)
    }

    /**
     * Search is enabled or disabled from the current connectivity before the list is set up, and
     * the scan button exists only outside conversation mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        setSearchAvailabilityAccordingToNetwork()
        binding.peopleRv.layoutManager = LinearLayoutManager(this)
        adapt = Adapt.init(binding.peopleRv)

        binding.peopleEmpty.setOnClickListener { onEmptyClicked() }

        if (addConversation) {
            binding.scanButton.visibility = View.GONE
        } else {
            binding.scanButton.visibility = View.VISIBLE
            binding.scanButton.setOnClickListener { onScanClicked() }
        }

        // The touch listener returns true, so it consumes every touch on the clear button,
        // including the down event.
        binding.peopleSearchClear.setOnTouchListener { v, event ->
            onClearClicked(v, event)
        }
    }

    private fun onClearClicked(v: View?, event: MotionEvent?): Boolean {
        clearSearchTextView()
        binding.peopleSearch.setText(null)
        return true
    }

    /**
     * Tapping the empty-state view puts the user into the search field.
     */
    private fun onEmptyClicked() {
        showKeyboard()
        binding.peopleSearch.requestFocus()
    }

    /**
     * Clears the stored new-contact flag and hides the badge. findViewById returns null when the
     * badge view is not in the current layout, and the null check then skips it.
     */
    private fun deleteContactNewContent() {
        preferencesManager.saveNewContactEventReceived(false)
        val countIcon = findViewById<View>(R.id.view_top_icon_badge_icon)
        if (countIcon != null) {
            countIcon.visibility = View.GONE
        }
    }

    /**
     * Only success and failure reset isLoadingContacts, so loadContacts stays blocked while a load
     * is in progress. On success the rows are rebuilt from mContactList and replace whatever the
     * adapter held, search results included.
     */
    private fun onContactsLoaded(state: ResourceState<List<Contact>>) {
        when {
            state.isSuccess() -> {
                isLoadingContacts = false
                val contacts = state.getOrThrow()
                if (isDifferentCollection(mContactList, contacts)) {
                    mContactList.clear()
                    mContactList.addAll(contacts)
                }

                val rowItems = mContactList.mapIndexed { index, contact ->
                    generateContactRow(index, contact)
                }
                adapt.setItems(rowItems)
                showPeopleEmptyIfNeeded()
            }
            state.isFailure() -> isLoadingContacts = false
            state.isLoading() -> {
                isLoadingContacts = true
                hidePeopleEmpty()
            }
        }
    }

    /**
     * The test branch ignores the state entirely and always shows userForTest.
     */
    private fun onSearchUpdated(state: ResourceState<List<User>>) {

        if (BuildConfig.IS_TEST) {
            setUsersFound(
                userForTest
            )
            return
        }

        when {
            state.isSuccess() -> {
                hideSearchLoadingIndicator()
                // A success with a null payload is treated as an empty result and shows the help
                // prompt.
                val users = state.getOrNull() ?: emptyList()
                when {
                    users.isEmpty() -> showEmptySearch()
                    else -> hideEmptySearch()
                }

                setUsersFound(users)
            }
            // A failed search logs the exception and then shows the same help prompt as an empty
            // one.
            state.isFailure() -> {
                hideSearchLoadingIndicator()
                Log.e("SEARCH", state.exceptionOrNull().toString())
                showEmptySearch()
            }
            state.isLoading() -> {
                hideEmptySearch()
                showSearchLoadingIndicator()
            }
        }
    }

    private fun setUsersFound(users: List<User>) {
        val rowItems = users.mapIndexed { index, user ->
            generateUserRow(index, user)
        }
        adapt.setItems(rowItems)
    }

    /**
     * Called when a search row is tapped. When offline nothing opens: the keyboard is hidden, an
     * alert toast appears, and the search field is disabled with the offline hint. When online,
     * conversation mode opens a conversation; otherwise the user is stored through
     * insertOrReplaceUser before the profile opens.
     */
    private fun onUserSelectedFromSearch(user: User) {
        hideSearchLoadingIndicator()
        binding.peopleSearch.setText(null)
        val connected = isNetworkAvailable()
        if (connected) {
            if (addConversation) {
                startActivity(ConversationActivity.createConversationIntent(this, user))
            } else {
                mContactsViewModel.insertOrReplaceUser(user)
                openProfileActivity(user)
            }
        } else {
            ViewUtils.hideSoftInput(this, binding.peopleSearch)
            ToastUtils.showResource(this, R.string.no_internet_connect, ToastUtils.Style.ALERT)
            setSearchAvailabilityAccordingToNetwork(connected)
        }
    }

    /**
     * Visibility is written only when it changes; hiding uses GONE, so the indicator gives up its
     * layout space.
     */
    private fun showSearchLoadingIndicator() {
        when (binding.peopleSearchProgress.visibility) {
            View.VISIBLE -> {}
            else -> binding.peopleSearchProgress.visibility = View.VISIBLE
        }
    }

    private fun hideSearchLoadingIndicator() {
        when (binding.peopleSearchProgress.visibility) {
            View.GONE -> {}
            else -> binding.peopleSearchProgress.visibility = View.GONE
        }
    }

    /**
     * Called from onDestroy; it detaches all four observers added in setUpViewModel and resets the
     * loading flag.
     */
    private fun clearViewModel() {
        mContactsViewModel.run {
            searchLiveData.removeObservers(this@NewPeopleActivity)
            contactsLiveData.removeObservers(this@NewPeopleActivity)
            contactLiveData.removeObservers(this@NewPeopleActivity)
            emergencyNumberSaved.removeObservers(this@NewPeopleActivity)
        }
        isLoadingContacts = false
    }

    private fun openProfileActivity(contact: Contact) {
        val intent: Intent = ProfileActivity.createProfileIntent(this, contact)
        goToProfileActivity(intent)
    }

    private fun openProfileActivity(user: User) {
        val intent: Intent = ProfileActivity.createProfileIntent(this, user)
        goToProfileActivity(intent)
    }

    /**
     * Every profile launch goes through launcher, so a RESULT_HTC_CONNECTED result reaches the
     * callback registered in onCreate.
     */
    private fun goToProfileActivity(intent: Intent) {
        intent.putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding)
        launcher.launch(intent)
    }

    private fun hideEmptySearch() {
        binding.needHelp.visibility = View.GONE
    }

    /**
     * The help click listener is set again on each call, replacing the previous one.
     */
    private fun showEmptySearch() {
        binding.needHelp.visibility = View.VISIBLE
        binding.help.setOnClickListener { onNeedHelpClicked() }
    }

    /**
     * Nothing happens when isGooglePlayServicesAvailable returns false. When no app can handle the
     * email intent, a generic error toast is shown instead.
     */
    private fun onNeedHelpClicked() {
        if (mGoogleApiClient.isGooglePlayServicesAvailable(this, true)) {
            try {
                val sendEmail = mGoogleApiClient.sendEmailNeedHelp(this)
                startActivity(sendEmail)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true when the sizes differ or when any pair at the same position fails
     * areContentsTheSame; because the sizes are equal, the second iterator can safely advance in
     * step with the first. Example: [A, B] against [A, B'] with changed content returns true at
     * the second pair, and two empty lists return false.
     */
    private fun isDifferentCollection(
        list1: List<Contact>, list2: List<Contact>,
    ): Boolean {
        when {
            list1.size != list2.size -> return true
            else -> {
                val iterator1 = list1.iterator()
                val iterator2 = list2.iterator()
                while (iterator1.hasNext()) {
                    val item1 = iterator1.next()
                    val item2 = iterator2.next()
                    if (!item1.areContentsTheSame(item2)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Contacts that have requested the care team get a pending row with request and learn-more
     * actions; all other contacts get a plain row that calls onItemClick.
     */
    private fun generateContactRow(
        index: Int,
        contact: Contact,
    ): Item<*> {
            return when (contact.hasRequestedCareTeam()) {
            true -> PendingContactRowitem(index, contact, this::onViewContactRequest,
                this::onLearnMore)
            else -> ContactRowItem(index, contact, this::onItemClick)
        }
    }

    private fun generateUserRow(
        index: Int,
        user: User
    ): Item<*> {
        return UserRowItem(index, user, this::onUserSelectedFromSearch)
    }

    /**
     * Shared by plain contact rows; it picks a conversation or a profile according to
     * addConversation.
     */
    fun onItemClick(contact: Contact) {
        if (addConversation) {
            startActivity(ConversationActivity.createConversationIntent(this, contact))
        } else {
            openProfileActivity(contact)
        }
    }

    /**
     * Without the camera permission, this only requests it; onRequestPermissionsResult calls this
     * method again once the permission is granted, and the scanner then opens.
     * FLAG_ACTIVITY_NO_HISTORY keeps the scanner out of the back stack after the user leaves it.
     */
    private fun onScanClicked() {
        val permission = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(permission), RC_HANDLE_CAMERA_PERM)
        } else {
            val intent = ScanPeopleActivity.intent(this)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(intent)
        }
    }

    private fun onLearnMore() {
        startActivity(HowMonitoringWorksActivity.newIntent(this))
    }

    private fun onSearchClicked() {
        binding.peopleSearch.requestFocus()
        showKeyboard()
    }

    private fun showKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(binding.peopleSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The trim removes leading and trailing characters with codes up to and including space,
     * control characters among them. configMenuViewBottom and invalidateOptionsMenu run straight
     * away, so they read the account as AccountManager returns it at that moment.
     */
    private fun onAcceptAddEmergencyNumber(emergencyNumber: String) {
        saveEmergencyNumber(emergencyNumber.trim { it <= ' ' })
        configMenuViewBottom()
        invalidateOptionsMenu()
    }

    private fun onViewContactRequest(contact: Contact) {
        openProfileActivity(contact)
    }

    /**
     * Observer of emergencyNumberSaved; it shows a success dialog with a fixed title and an empty
     * description.
     */
    private fun onEmergencyNumberSavedSuccessfully(message: String) {
        val title = getString(R.string.emergency_number_saved)
        val description = ""
        ViewUtils.showSuccessDialogWithIcon(this, title, description,
            { /*No action needed*/ }, -1)
    }

    /**
     * A successful contact update triggers a contact reload, which is still subject to the
     * isLoadingContacts gate.
     */
    private fun onContactStatusUpdated(state: ResourceState<Contact>) {
        when {
            state.isSuccess() -> loadContacts()
            state.isFailure() -> Toast.makeText(
                this,
                getString(R.string.generic_error),
                Toast.LENGTH_SHORT
            ).show()
            state.isLoading() -> {
                // nothing to do
            }
        }
    }

    /**
     * The observers are bound to this activity's lifecycle, so callbacks arrive only while it is
     * at least started.
     */
    private fun setUpViewModel() {
        mContactsViewModel.run {
            searchLiveData.observe(this@NewPeopleActivity, this@NewPeopleActivity::onSearchUpdated)
            contactsLiveData.observe(this@NewPeopleActivity, this@NewPeopleActivity::onContactsLoaded)
            contactLiveData.observe(this@NewPeopleActivity, this@NewPeopleActivity::onContactStatusUpdated)
            emergencyNumberSaved.observe(this@NewPeopleActivity, this@NewPeopleActivity::onEmergencyNumberSavedSuccessfully)
        }
    }

    /**
     * In conversation mode every menu item is hidden. Otherwise only the add_emergency_number item
     * is toggled, and it is visible only when the active account has a non-null, non-empty
     * emergency number.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contacts, menu)
        val result = super.onCreateOptionsMenu(menu)

        if (addConversation) {
            (0 until menu.size()).forEach {
                val menuItem = menu.getItem(it)
                menuItem.isVisible = false
            }
        } else {
            val account: Account? = AccountManager.getActiveAccount(this)
            val showEmergencyNumber = (
                    account != null && account.emergencyNumber != null && "" != account.emergencyNumber
                    )
            val addEmergencyNumberMenuItem = menu.findItem(R.id.add_emergency_number)
            addEmergencyNumberMenuItem.isVisible = showEmergencyNumber
        }

        return result
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_emergency_number -> {
                showEmergencyNumberDialog()
                true
            }
            R.id.add_contact -> {
                onSearchClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showEmergencyNumberDialog() {
        AddEmergencyNumberDialog(this, this::onAcceptAddEmergencyNumber).show(this)
    }

    /**
     * With a stored number, ACTION_DIAL opens the dialer filled in from a "tel" URI without
     * placing the call; without one, the add dialog is shown instead.
     */
    private fun onClickEmergencyNumber() {
        val account: Account? = AccountManager.getActiveAccount(this)
        if (account != null && account.emergencyNumber != null && "" != account.emergencyNumber) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", account.emergencyNumber, null)))
        } else {
            showEmergencyNumberDialog()
        }
    }

    private fun initView() {
        ActivityNewPeopleBinding.inflate(layoutInflater).also { binding = it  }.run {
            setContentLayoutFromBinding(root)
        }
    }

    /**
     * Both branches show the icon and hide the subtitle; only the title text and the drawable
     * depend on whether a non-empty emergency number is stored.
     */
    private fun configMenuViewBottom() {
        val account: Account? = AccountManager.getActiveAccount(this)
        val emergencyNumberLL = binding.activityPeopleLayoutBottom
        if (account != null && account.emergencyNumber != null && "" != account.emergencyNumber) {
            emergencyNumberLL.viewBottomLayoutVisibleTvTitle.text =
                getString(R.string.emergency_number)
            emergencyNumberLL.viewBottomLayoutVisibleIvTitle.visibility =
                View.VISIBLE
            emergencyNumberLL.viewBottomLayoutVisibleIvTitle.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_emergency_number_alt))
            emergencyNumberLL.viewBottomLayoutVisibleTvSubtitle.visibility = View.GONE
        } else {
            emergencyNumberLL.viewBottomLayoutVisibleTvTitle.text =
                getString(R.string.no_emergency_number)
            emergencyNumberLL.viewBottomLayoutVisibleIvTitle.visibility =
                View.VISIBLE
            emergencyNumberLL.viewBottomLayoutVisibleIvTitle.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_emergency_number)
            )
            emergencyNumberLL.viewBottomLayoutVisibleTvSubtitle.visibility = View.GONE
        }
    }

    /**
     * The save goes through the view model only when an active account exists and is either
     * persisted or online; otherwise the call does nothing and gives no feedback.
     */
    private fun saveEmergencyNumber(emergencyNumber: String) {
        val account = AccountManager.getActiveAccount(this)
        when {
            account != null && (account.isPersisted || isNetworkAvailable()) ->
                mContactsViewModel.saveEmergencyNumber(account, emergencyNumber)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewModel()
    }

    /**
     * An account switch reloads contacts, unless a load is already in progress.
     */
    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        loadContacts()
    }

    override fun getActionBarTitle(): CharSequence {
        return when (addConversation) {
            true -> Strings.get(R.string.new_conversation)
            else -> Strings.get(R.string.title_people)
        }
    }

    /**
     * Unregisters the receiver registered in onResume, so broadcasts are handled only while the
     * activity is resumed; onResume reloads contacts to cover anything missed in between.
     */
    override fun onPause() {
        super.onPause()
        unregisterLocalReceiver(mContactsUpdatedListener)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.peopleSearch.windowToken, 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the camera request code is handled here; a denied or cancelled request, which gives
        // empty results, does nothing.
        when (requestCode) {
            RC_HANDLE_CAMERA_PERM -> when {
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ->
                    onScanClicked()
                else -> {}
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * On the first start, this loadContacts call is dropped if the load from onCreate is still
     * running. Emptying the search field at the end also runs the watcher's empty-text branch,
     * with its own contact reload.
     */
    override fun onResume() {
        super.onResume()
        loadContacts()

        deleteContactNewContent()
        configMenuViewBottom()

        val filter = IntentFilter()
        filter.addAction("com.mivonex.broadcast.newUsers")
        registerLocalReceiver(mContactsUpdatedListener, filter)
        clearSearchTextView()

        hideEmptySearch()
        binding.peopleSearch.setText(null)
    }

    /**
     * The empty-state view depends only on mContactList, not on what the adapter is currently
     * showing.
     */
    private fun showPeopleEmptyIfNeeded() {
        binding.peopleEmpty.visibility = when {
            mContactList.isEmpty() -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun hidePeopleEmpty() {
        binding.peopleEmpty.visibility = View.GONE
    }

    /**
     * isNewSearch is passed to getAndRefreshContacts, and onCreate is the only caller here that
     * passes true. The flag is set after the request and cleared by onContactsLoaded.
     */
    private fun loadContacts(isNewSearch: Boolean = false) {
        if (isLoadingContacts) return

        mContactsViewModel.getAndRefreshContacts(isNewSearch)
        isLoadingContacts = true
    }

    private fun clearSearchTextView() {
        hideKeyboard()
        // Focus moves to dummyView so that the search field can give up its focus.
        binding.dummyView.requestFocus()
        binding.peopleSearch.clearFocus()
        showPeopleEmptyIfNeeded()
    }


    private fun setSearchAvailabilityAccordingToNetwork() {
        val connected = isNetworkAvailable()
        setSearchAvailabilityAccordingToNetwork(connected)
    }

    /**
     * When offline, the field cannot be focused or typed into, and its hint changes to the
     * no-internet message.
     */
    private fun setSearchAvailabilityAccordingToNetwork(connected: Boolean) {
        binding.peopleSearch.isEnabled = connected
        binding.peopleSearch.isFocusable = binding.peopleSearch.isEnabled
        binding.peopleSearch.isFocusableInTouchMode = binding.peopleSearch.isEnabled
        binding.peopleSearch.setHint(when (binding.peopleSearch.isEnabled) {
            true -> R.string.search_for_friends
            else -> R.string.no_internet_connect
        })
    }

    /**
     * Test builds always report a connection, so search and profile opening never take the offline
     * path.
     */
    override fun isNetworkAvailable(): Boolean {
        return when (BuildConfig.IS_TEST) {
            true -> true
            else -> super.isNetworkAvailable()
        }
    }

    /*
     * Receiver that refreshes the Contact List when new users are broadcast
     * */
    private val mContactsUpdatedListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The action is checked here as well, although the filter built in onResume registers
            // only this one action.
            if (intent.action == "com.mivonex.broadcast.newUsers") {
                loadContacts()
            }
        }
    }

    companion object {

        /**
         * The request code matched in onRequestPermissionsResult.
         */
        const val RC_HANDLE_CAMERA_PERM = 2

        /**
         * The result code a profile launch must return for this activity to pass it on and finish.
         */
        const val RESULT_HTC_CONNECTED = 90200

        const val EXTRA_FROM_USER = "extra_from_user_reload_contact"
        private const val EXTRA_POPUP_SHOWING = "extra_popup_showing"
        const val EXTRA_ADD_CONVERSATION = "addConversation"
        const val EXTRA_FROM_ONBOARDING = "extra_htc_from_onboarding"

        /**
         * Delay in milliseconds between the last keystroke and the call to searchUsers.
         */
        const val SEARCH_DEBOUNCE_TIME = 400L
        /**
         * Minimum query length before a search is scheduled.
         */
        const val SEARCH_THRESHOLD = 3

        fun intent(context: Context): Intent =
            Intent(context, NewPeopleActivity::class.java)

        /**
         * Defaults to true; intent() leaves the extra out, and getExtras reads a missing extra as
         * false.
         */
        fun intentFromOnboarding(context: Context, fromOnboarding: Boolean = true): Intent {
            val intent = Intent(context, NewPeopleActivity::class.java)
            intent.putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding)
            return intent
        }
    }

    /**
     * Assigned in onCreate; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
}
