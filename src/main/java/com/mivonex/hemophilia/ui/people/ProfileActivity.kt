/*
 * Shows one contact's profile and lets the user switch monitoring of that contact on or off. The
 * contact comes from intent extras, a deep-link URI, the ViewModel's stored selection or a fetch
 * whose result arrives through contactObserver, and every path ends in onContactLoaded. That
 * method fills the views, picks the controls through determineLayout and syncs the switch without
 * firing its listener. User toggles open a confirmation or stop dialog, which calls the
 * ViewModel's accept or decline request. onResume registers a local broadcast receiver that
 * refetches the contact and onPause unregisters it; finish reports a result code to onboarding
 * callers.
 */
package com.mivonex.hemophilia.ui.people

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.ActivityProfileBinding
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.ToastUtils
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    /**
     * Created in setUpViewModel, which onCreate runs before getExtras and loadData because both
     * may call it. onResume runs setUpViewModel again; ViewModelProvider returns the same instance
     * for this activity, and LiveData ignores a repeat observe with the same observer and owner.
     */
    lateinit var mContactsViewModel: ContactsViewModel

    private var mContact: Contact? = null
    /**
     * Username this screen is showing; contactObserver drops results for any other username, such
     * as a late fetch after onNewIntent switched contacts.
     */
    private var mContactUsername: String? = null
    /**
     * Stays null when the intent has no extras, which finish treats like false.
     */
    private var mFromOnboarding: Boolean? = null
    /**
     * Set from the extra, or forced true for "profile" deep links; read once per load by
     * animMonitoringIfNeeded.
     */
    private var animMonitoring = false

    /**
     * Set by three of the showControls methods and read by onCreateOptionsMenu, so each of those
     * three invalidates the menu after setting it.
     */
    private var hideControls = false

    private lateinit var binding: ActivityProfileBinding

    override fun showUpButton(): Boolean {
        return true
    }

    /**
     * On success the payload is cast to Contact and shown only if it matches mContactUsername, or
     * if no username is set. On failure the screen closes only when it has no contact to show.
     */
    private val contactObserver = Observer<ResourceState<*>> { state ->
        if (state.isSuccess()) {
            hideLoadingProgress()
            val contact = state.getOrThrow() as Contact
            if (mContactUsername == null || mContactUsername == contact.username) {
                assignContactAndRefreshView(contact)
            }
        } else if (state.isFailure()) {
            hideLoadingProgress()
            if (mContact == null) finish()
        } else if (state.isLoading()) {
            showLoadingProgress()
        }
    }

    private val mContactsUpdatedListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.mivonex.broadcast.newUsers") {
                mContactsViewModel.getAndRefreshContact(mContactUsername!!, false)
            }
        }
    }

    /**
     * Without network the toggle is reverted through setMonitoringSwitchState, so the revert does
     * not re-enter this listener. Otherwise a check opens the allow confirmation and an uncheck
     * opens the stop dialog, and each needs a loaded contact.
     */
    private val mMonitoringChangeListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
        if (!isNetworkAvailable()) {
            setMonitoringSwitchState(!isChecked)
            binding.monitoringText.visibility = View.VISIBLE
            ToastUtils.showResource(this, R.string.error_general_no_network_toast, ToastUtils.Style.ALERT)
            return@OnCheckedChangeListener
        }
        if (isChecked) {
            if (mContact != null) allowMonitoringShowConfirmation()
        } else {
            if (mContact != null) stopMonitoringShowDialog()
        }
    }

    private fun allowMonitoringShowConfirmation() {
        val listener: AllowMonitoringListener = object : AllowMonitoringListener {
            override fun onAllowMonitoring() {
                if (isNetworkAvailable()) {
                    // enable monitoring setting
                    mContactsViewModel.acceptCareTeamRequest(mContact!!)
                    binding.monitoringText.visibility = View.VISIBLE
                } else {
                    Toast.makeText(this@ProfileActivity, getString(R.string.error_check_connection_toast), Toast.LENGTH_SHORT).show()
                }
            }

            // Reverts the switch quietly, so cancelling opens no stop dialog.
            override fun onCancelMonitoring() {
                // disable monitoring setting
                setMonitoringSwitchState(false)
                binding.monitoringText.visibility = View.GONE
            }

            override fun openHowMonitoringWorks() {
                // The switch listener stays detached while the page is open; onResume reattaches it
                // through updateMonitoringStatus.
                binding.profileMonitoring.setOnCheckedChangeListener(null)
                openActivityHowMonitoringWorks()
            }
        }
        AllowMonitoringDialog(listener).show(this)
    }

    /**
     * Waits 500 ms so the views settle after a load, then shakes the switch container 5 times over
     * 1000 ms. The finishing and destroyed checks stop it from animating views of a closing
     * activity.
     */
    private fun animMonitoringIfNeeded() {
        if (!animMonitoring) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed && !isFinishing) {
                startRepeatedShake(binding.monitoringSwitchContainer, 5, 1000)
            }
        }, 500)
    }

    private fun assignContactAndRefreshView(contact: Contact) {
        mContact = contact
        onContactLoaded(contact)
        refreshToolbarTitle()
    }

    // Hides the "new contact" indicator and clears the stored flag
    private fun deleteContactNewContent() {
        preferencesManager.saveNewContactEventReceived(false)
        val view = findViewById<View>(R.id.new_contact_badge)
        view?.visibility = View.GONE
    }

    /**
     * Checks run in order: the user's own profile, then granted usernames, then a pending
     * care-team request, then a team member with myPhi, else not in the team. For the user's own
     * profile, the name set earlier in onContactLoaded is replaced with the "you" text.
     */
    private fun determineLayout(contact: Contact) {
        val me: String = getActiveUsername()
        // Fills a missing myUsername with the active username before the comparisons.
        if (contact.myUsername == null) contact.myUsername = me
        if (contact.username == me) {
            binding.profileName.text = getString(R.string.stage_you)
            showControlsForMeOrMyFamily(contact)
        } else if (getGrantedUsernames().contains(contact.username)) {
            showControlsForMeOrMyFamily(contact)
        } else {
            if (contact.hasRequestedCareTeam()) {
                showControlsForPendingRequest(contact)
            } else if (contact.myPhi && contact.isInMyTeam) {
                showControlsForContactInMyTeam(contact)
            } else {
                showControlsForContactNotInMyTeam(contact)
            }
        }
    }

    /**
     * Reads the contact, username and flags from the extras, and takes the username from the
     * contact when only the contact was passed. With the reload flag and a username, it starts a
     * fetch and returns before the URI check. Otherwise a URI ending in "profile" takes its id
     * query parameter, e.g. ".../profile?id=abc" gives "abc" and turns the animation on, and any
     * other last segment is used as the username.
     */
    private fun getExtras() {
        val extras = if (intent != null) intent.extras else null
        var username = extras?.getString(EXTRA_USERNAME)
        val contact = extras?.getParcelable<Contact>(EXTRA_CONTACT) as Contact?
        val fromOnboarding = extras?.getBoolean("extra_htc_from_onboarding", false)
        val fromUser = extras?.getBoolean("extra_from_user_reload_contact", false)
        animMonitoring = extras != null && extras.getBoolean(EXTRA_ANIMATE_MONITORING, false)

        if (contact != null && username == null) username = contact.username

        mContact = contact
        mContactUsername = username
        mFromOnboarding = fromOnboarding
        // loadData still runs after this return and shows the extra's contact at once; the fetched
        // copy replaces it later through contactObserver.
        if (fromUser == true && mContactUsername != null && !mContactUsername!!.isEmpty()) {
            mContactsViewModel.getAndRefreshContact(mContactUsername!!, /* fromUser= */ true)
            return
        }

        val data = getIntent().data
        if (data != null) {
            val lastSegment = data.lastPathSegment
            if (lastSegment != null && !lastSegment.isEmpty()) {
                if (data.lastPathSegment == "profile") {
                    mContactUsername = data.getQueryParameter("id")
                    animMonitoring = true
                    if (mContactUsername == null) finish()
                } else {
                    mContactUsername = lastSegment
                }
            } else finish()
        } else if (extras == null || username == null) finish()
    }

    private fun hideLoadingProgress() {
        binding.profileLoading.visibility = View.GONE
    }

    private fun hideMonitoring() {
        binding.monitoringContainer.visibility = View.GONE
        binding.howMonitoringWorks.visibility = View.GONE
        binding.divider2.visibility = View.GONE
        binding.divider3.visibility = View.GONE
    }

    /**
     * Hidden when no contact is loaded, and for contacts whose type is "User" (any case) unless a
     * care-team request is pending.
     */
    private fun hideMonitoringIfNeeded() {
        val contact = mContact
        if (contact == null) {
            hideMonitoring()
            return
        }
        val pending = contact.hasRequestedCareTeam()
        val isUser = "User".equals(contact.type, ignoreCase = true)
        if (isUser && !pending) hideMonitoring() else showMonitoring()
    }

    private fun initViews() {
        binding.profileMonitoring.setOnCheckedChangeListener(mMonitoringChangeListener)
    }

    /**
     * Counts as professional when no contact is loaded, so onCreateOptionsMenu shows no menu then.
     */
    private val isProfessional: Boolean
        get() {
            return mContact?.isProfessional ?: true
        }

    private fun loadAvatar() {
        if (mContact == null) return
        ViewUtils.loadProfileImage(
            this,
            binding.profileAvatar,
            mContact!!.avatar,
            mContact!!.userType.toString()
        )
    }

    /**
     * A contact already in hand is stored as the ViewModel's selection and shown without a fetch.
     * Otherwise the ViewModel's recovered selection is used, and only when that is null does a
     * fetch start, whose result arrives in contactObserver.
     */
    private fun loadData() {
        if (mContactUsername == null) return
        val eventContact = mContact
        if (eventContact != null) {
            mContactsViewModel.selectedContact = eventContact
            onContactLoaded(eventContact)
            refreshToolbarTitle()
            return
        }
        val selected = mContactsViewModel.recoverSelectedContact(mContactUsername!!)
        if (selected != null) {
            assignContactAndRefreshView(selected)
        } else {
            mContactsViewModel.getAndRefreshContact(mContactUsername!!, /* fromUser= */ true)
        }
    }

    private fun onClickHowMonitoringWorks() {
        openActivityHowMonitoringWorks()
    }

    /**
     * The name is set before determineLayout, which may overwrite it. The switch is synced here
     * and again in updateMonitoringStatus, both without firing the listener.
     */
    private fun onContactLoaded(contact: Contact) {
        hideLoadingProgress()
        binding.profileAvatar.visibility = View.VISIBLE
        loadAvatar()
        setMonitoringSwitchState(contact.myPhi)
        // Joins the title string, a space, the display name and a period with no separator, e.g.
        // title + " " + name + ".".
        binding.profileName.text = java.lang.String.join(
            "",
            getString(R.string.userstage_appointment_question_in_title),
            " ",
            contact.displayName,
            "."
        )
        binding.profileMonitoringText.text = getString(
            R.string.userstage_monitoring_auth_title,
            contact.displayName
        )
        setRole()
        determineLayout(contact)
        supportInvalidateOptionsMenu()
        updateMonitoringStatus()
        hideMonitoringIfNeeded()
        animMonitoringIfNeeded()
    }

    private fun openActivityHowMonitoringWorks() {
        startActivity(HowMonitoringWorksActivity.newIntent(this))
    }

    /**
     * Detaching the listener first keeps this programmatic change from opening a dialog.
     * Reattaching it afterwards restores user handling, so a listener removed earlier by
     * openHowMonitoringWorks is back after any call to this method.
     */
    private fun setMonitoringSwitchState(checked: Boolean) {
        binding.profileMonitoring.setOnCheckedChangeListener(null)
        binding.profileMonitoring.isChecked = checked
        binding.profileMonitoring.setOnCheckedChangeListener(mMonitoringChangeListener)
    }

    private fun setRole() {
        if (mContact == null) return
        val role = mContact!!.role
        if (TextUtils.isEmpty(role)) {
            binding.profileRole.visibility = View.GONE
        } else {
            binding.profileRole.visibility = View.VISIBLE
            binding.profileRole.text = role
        }
    }

    private fun setUpViewModel() {
        mContactsViewModel = ViewModelProvider(this)[ContactsViewModel::class.java]
        mContactsViewModel.contactLiveData.observe(this, contactObserver)
    }

    private fun showControlsForContactInMyTeam(contact: Contact) {
        hideControls = false
        binding.profileSendMessage.visibility = if (contact.allowMessages) View.VISIBLE else View.GONE
        binding.pendingContainer.visibility = View.GONE
        supportInvalidateOptionsMenu()
    }

    private fun showControlsForContactNotInMyTeam(contact: Contact) {
        hideControls = true
        binding.profileSendMessage.visibility = View.GONE
        binding.pendingContainer.visibility = View.GONE
        supportInvalidateOptionsMenu()
    }

    private fun showControlsForMeOrMyFamily(contact: Contact) {
        hideControls = true
        binding.profileSendMessage.visibility = View.GONE
        binding.pendingContainer.visibility = View.GONE
        supportInvalidateOptionsMenu()
    }

    /**
     * Unlike the other three showControls methods, leaves hideControls unchanged and does not
     * invalidate the menu.
     */
    private fun showControlsForPendingRequest(contact: Contact) {
        binding.pendingText.text = getString(R.string.userstage_monitoring_wait_for, contact.displayName)
        binding.pendingContainer.visibility = View.VISIBLE
        binding.monitoringContainer.visibility = View.VISIBLE
    }

    private fun showLoadingProgress() {
        binding.profileLoading.visibility = View.VISIBLE
    }

    private fun showMonitoring() {
        binding.monitoringContainer.visibility = View.VISIBLE
        binding.howMonitoringWorks.visibility = View.VISIBLE
        binding.divider2.visibility = View.VISIBLE
        binding.divider3.visibility = View.VISIBLE
    }

    /**
     * Splits oneShakeDuration into repeatCount * 2 + 1 equal segments: repeatCount * 2 alternating
     * moves plus a final return to zero. With 5 and 1000 this gives 11 segments of 1000 / 11 = 90
     * ms each (integer division), so 10 moves and a reset over 990 ms.
     */
    fun startRepeatedShake(
        view: View,
        repeatCount: Int = 4,
        oneShakeDuration: Long = 500,
        maxDistance: Float = 15f
    ) {
        if (repeatCount <= 0 || oneShakeDuration <= 0) {
            view.translationX = 0f
            return
        }
        val initialSegment = repeatCount * 2 + 1
        // With repeatCount already positive, this is reached only when repeatCount * 2 + 1
        // overflows Int.
        if (initialSegment <= 0) {
            view.translationX = 0f
            return
        }
        val segmentTranslationDuration = oneShakeDuration / initialSegment
        triggerShakeSegment(view, 1, repeatCount * 2, maxDistance, segmentTranslationDuration)
    }

    /**
     * The dialog's accept declines the care-team request. The listener only handles acceptance;
     * the switch stays unchecked until the next sync from a loaded contact or onResume.
     */
    private fun stopMonitoringShowDialog() {
        if (mContact == null) return
        val listener: StopMonitoringListener = object : StopMonitoringListener {
            override fun onAcceptStopMonitoring() {
                mContactsViewModel.declineCareTeamRequest(mContact!!)
                binding.monitoringText.visibility = View.GONE
            }
        }
        StopMonitoringDialog(mContact!!, listener).show(this)
    }

    /**
     * Chains the segments by starting the next one from onAnimationEnd, so they run one after
     * another rather than all at once.
     */
    private fun triggerShakeSegment(
        view: View,
        currentSegment: Int,
        maxOscillatingSegments: Int,
        distancePx: Float,
        segmentDurationMs: Long
    ) {
        if (currentSegment > maxOscillatingSegments) {
            // Reset to 0
            view.animate().translationX(0f).setDuration(segmentDurationMs).setListener(null).start()
            return
        }

        // Odd segments go right, even segments go left
        val targetX = if (currentSegment % 2 != 0) {
            distancePx
        } else {
            -distancePx
        }

        view.animate().translationX(targetX).setDuration(segmentDurationMs).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Next segment
                triggerShakeSegment(view, currentSegment + 1, maxOscillatingSegments, distancePx, segmentDurationMs)
            }

            // Puts the view back at rest when the shake is cancelled.
            override fun onAnimationCancel(animation: Animator) {
                // If the animation is cancelled, reset the position
                view.translationX = 0f
            }
        }).start()
    }

    /**
     * Does nothing until a contact is loaded; called from onResume to restore the listener and the
     * switch after returning from other screens.
     */
    private fun updateMonitoringStatus() {
        val contact = mContact ?: return
        // Set without firing the listener, so resuming opens no dialog by itself.
        setMonitoringSwitchState(contact.myPhi)
    }

    ////////// PUBLIC METHODS //////////
    val username: String?
        get() = if (mContact == null) null else mContact!!.username

    fun allowMonitoring() {
        enableMonitoring()
    }

    /**
     * Unchecks the switch even when no contact is loaded; the decline request needs one.
     */
    fun declineMonitoring() {
        setMonitoringSwitchState(false)
        val contact = mContact ?: return
        mContactsViewModel.declineCareTeamRequest(contact)
    }

    /**
     * Checks the switch quietly before the confirmation appears. The dialog's cancel unchecks it
     * again and its allow sends the request.
     */
    fun enableMonitoring() {
        setMonitoringSwitchState(true)
        allowMonitoringShowConfirmation()
    }

    ////////// LIFECYCLE METHODS //////////
    public override fun finish() {
        // Returns RESULT_HTC_CONNECTED only to callers that came from onboarding and only while
        // the switch is on. getExtras may call finish during onCreate, and that is safe here
        // because binding is already inflated by then.
        if (mFromOnboarding == true) {
            if (binding.profileMonitoring.isChecked) {
                setResult(RESULT_HTC_CONNECTED)
            }
        }
        super.finish()
    }

    fun onClickButtonAllowMonitoring() {
        enableMonitoring()
    }

    /**
     * The steps run in a fixed order: binding, then the switch listener, then the ViewModel, then
     * the extras, then the load. Both getExtras and loadData depend on the ViewModel and the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        checkActiveAccount(intent)
        setUpViewModel()
        getExtras()
        loadData()
        binding.close.setOnClickListener { finish() }
        binding.howMonitoringWorks.setOnClickListener { onClickHowMonitoringWorks() }
        binding.rejectPending.setOnClickListener { _: View? -> declineMonitoring() }
        binding.profileSendMessage.setOnClickListener { _: View? ->
            val contact = mContact
            if (contact == null) {
                Toast.makeText(
                    this,
                    getString(R.string.error_general_alert_toast),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startActivity(ConversationActivity.createConversationIntent(this, contact))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Shows the menu only when controls are not hidden and the contact is not professional;
        // returning false keeps the menu hidden.
        return if (!hideControls && !this.isProfessional) {
            super.onCreateOptionsMenu(menu)
        } else {
            false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Brought back to the front for another contact (FLAG_ACTIVITY_REORDER_TO_FRONT), this
        // screen shows the one the new intent names.
        setIntent(intent)
        // Re-reads the new intent, and loadData shows its contact or fetches it. The previous
        // mContact is overwritten by getExtras, so the old one is never shown for the new
        // username.
        getExtras()
        loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Up navigation closes the screen through finish, so the onboarding result is set as for
        // the close button.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver only runs while the screen is
        // in the foreground.
        unregisterLocalReceiver(mContactsUpdatedListener)
    }

    override fun onResume() {
        super.onResume()
        setUpViewModel()
        // Clears the stored new-contact flag and hides its badge each time the screen comes
        // forward.
        deleteContactNewContent()
        updateMonitoringStatus()
        val filter = IntentFilter()
        filter.addAction("com.mivonex.broadcast.newUsers")
        registerLocalReceiver(mContactsUpdatedListener, filter)
    }

    companion object {
        const val EXTRA_USERNAME = "extra_username"
        const val EXTRA_CONTACT = "extra_contact"
        const val EXTRA_ANIMATE_MONITORING = "extra_anim_monitoring"
        /**
         * Result code sent back by finish when the switch is on for onboarding callers.
         */
        private const val RESULT_HTC_CONNECTED = 90200

        ////////// PUBLIC STATIC METHODS //////////
        fun createProfileIntent(context: Context, username: String): Intent {
            val intent = createProfileIntent(context)
            intent.putExtra(EXTRA_USERNAME, username)
            return intent
        }

        /**
         * Passes the whole contact so getExtras and loadData can show it without a fetch, and
         * requests the monitoring animation.
         */
        fun createProfileIntent(context: Context, contact: Contact): Intent {
            val intent = createProfileIntent(context)
            intent.putExtra(EXTRA_USERNAME, contact.username)
            intent.putExtra(EXTRA_CONTACT, contact)
            intent.putExtra(EXTRA_ANIMATE_MONITORING, true)
            return intent
        }

        fun createProfileIntent(context: Context, user: User): Intent {
            // The Contact built from the User lets the screen show at once. The reload flag makes
            // getExtras request a fresh copy with fromUser true.
            val contact = Contact().apply { update(user) }
            val intent = createProfileIntent(context)
            intent.putExtra(EXTRA_USERNAME, user.username)
            intent.putExtra(EXTRA_CONTACT, contact)
            intent.putExtra("extra_from_user_reload_contact", true)
            intent.putExtra(EXTRA_ANIMATE_MONITORING, true)
            return intent
        }

        ////////// PRIVATE STATIC METHODS //////////
        private fun createProfileIntent(context: Context): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance forward instead of creating a new one,
            // and the new intent is then handled by onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }
}
