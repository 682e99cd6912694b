/*
 * Hosts the screen for creating or editing one infusion record. It loads the related treatment
 * named in the launching intent through EditInfusionViewModel, can open a medication scan dialog
 * on its own, and finishes once save or delete states from the view model have been shown in a
 * dialog. The same Infusion object is held in mInfusion and handed to the view model as
 * editedInfusion, and isEdition depends on whether that object is already persisted. onCreate
 * needs its setup steps in order: view models first, then the defaults, the fragment, the
 * callbacks and the intent, and finally a scan check delayed by one second.
 */
package com.mivonex.hemophilia.ui.infusion

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.InfusionFeedback
import com.mivonex.hemophilia.model.InfusionResultModel
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.treatment.TreatmentType
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ocr.ScanMLKitMedicationDialogFragment
import com.mivonex.hemophilia.belritra.ScanMedicationDialogFragment
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.injectionSite.InjectionSiteActivity
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.injectionSite.InjectionSiteHelper
import com.belritra.datacapture.core.internal.sdk.extensions.toArrayList
import dagger.hilt.android.AndroidEntryPoint

/**
 * Open so subclasses can override getInfusionType and getAlarmTypeToRead. The infusion type sets
 * the record's reason and chooses between the ITT and non-ITT scanner preference.
 */
@AndroidEntryPoint
open class EditInfusionActivity : Hilt_EditInfusionActivity() {

    private lateinit var mViewModel: EditInfusionViewModel
    /**
     * Local id of the treatment taken from the intent, kept only when positive. It is saved and
     * restored across recreation, but only the local-id path sets it.
     */
    private var treatmentId: Long? = null
    private lateinit var mScanViewModel: ScanViewModel
    /**
     * Starts as an unsaved Infusion, so a new screen is in creation mode. setEditableItem replaces
     * it, and setUpViewModel passes whatever instance is current to the view model.
     */
    private var mInfusion: Infusion = Infusion()

    private var mInfusionFragment: EditInfusionFragment? = null

    /**
     * In-memory copy of the user's auto-launch preference. saveLaunchScannerAuto compares against
     * it so it writes only when the value changes.
     */
    var mAutoLaunchScan: Boolean = false
    /**
     * Becomes true once a scan dialog reaches ON_START. It is kept in saved state so that after
     * recreation the delayed auto-launch does not open the scanner a second time.
     */
    private var mScanLaunched: Boolean = false
    private val mScanHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by launchScanDelayed and removed in onDestroy, so the check never runs after the
     * activity is destroyed.
     */
    private val mAutoLaunchScanRunnable = Runnable { checkAutoLaunchScan() }
    private lateinit var injectionSiteForResult: ActivityResultLauncher<Intent>

    companion object {

        const val FRAGMENT_INFUSION_TAG = "fragment_infusion_tag"
        const val DIALOG_SCAN_MEDICATION_TAG = "DIALOG_SCAN_MEDICATION"

        // Because this is false, a delete shows its success dialog while still Loading, and both
        // save Success and save Error go straight to a success dialog. The waiting branches never
        // run.
        private const val WAIT_UNTIL_OPERATION = false

        const val EXTRA_USERNAME = "username"
        const val EXTRA_MEDICATION = "medication"
        const val EXTRA_TREATMENT_ID = "treatmentId"

        const val KEY_AUTO_LAUNCH = "AUTO_LAUNCH"
        const val KEY_SCAN_LAUNCHED = "SCAN_LAUNCHED"
        const val KEY_TREATMENT_REMOTE_ID = "KEY_TREATMENT_REMOTE_ID"
        const val KEY_TREATMENT_ID = "KEY_TREATMENT_ID"

        const val KEY_MEDICATION = "KEY_MEDICATION"
        const val KEY_USERNAME = "KEY_USERNAME"

        // Each factory carries one way of naming the treatment. processTreatmentIntent tries local
        // id, then remote id, then medication with username, and the Long or Int argument type
        // decides which key is written.
        fun intent(context: Context, treatmentId: Long): Intent {
            val intent = Intent(context, EditInfusionActivity::class.java)
            intent.putExtra(KEY_TREATMENT_ID, treatmentId)
            return intent
        }

        fun intent(context: Context, treatmentRemoteId: Int): Intent {
            val intent = Intent(context, EditInfusionActivity::class.java)
            intent.putExtra(KEY_TREATMENT_REMOTE_ID, treatmentRemoteId)
            return intent
        }

        fun intent(context: Context, username: String, medication: String): Intent {
            val intent = Intent(context, EditInfusionActivity::class.java)
            intent.putExtra(KEY_USERNAME, username)
            intent.putExtra(KEY_MEDICATION, medication)
            return intent
        }

        fun intent(context: Context): Intent {
            return Intent(context, EditInfusionActivity::class.java)
        }
    }

    open fun getAlarmTypeToRead(): TreatmentType = TreatmentType.PROPHY
    open fun getInfusionType(): Infusion.INFUSION_TYPE = Infusion.INFUSION_TYPE.PREVENTIVE

    /**
     * Loads only when both an id and an active username exist, and returns silently otherwise.
     */
    private fun loadTreatmentIfNeeded(treatmentId: Long?) {
        if (treatmentId == null) return

        val username = activeUsername ?: return
        mViewModel.getAndRefreshTreatmentWithLocalId(treatmentId, username)
    }

    private fun loadTreatmentIfNeededWithRemoteId(treatmentRemoteId: Int?) {
        if (treatmentRemoteId == null) return

        val username = activeUsername ?: return
        mViewModel.getAndRefreshTreatmentWithRemoteId(treatmentRemoteId, username)
    }

    /**
     * Passes the medication name, not a numeric id, to the view model's string overload, together
     * with the username from the intent instead of the active one.
     */
    private fun loadTreatmentIfNeeded(medication: String?, username: String?) {
        if (username == null || medication == null) return
        mViewModel.getAndRefreshTreatmentWithLocalId(medication, username)
    }

    /**
     * Both flags are read live from mInfusion, so they follow any replacement made by
     * setEditableItem.
     */
    val isEdition: Boolean get() = mInfusion.isPersisted()
    val isCreation: Boolean get() = !mInfusion.isPersisted()

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(EditInfusionViewModel::class.java)
        mScanViewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
    }

    private fun attachFragments() {

        // Reuse the fragment already held by the fragment manager, if any
        mInfusionFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_INFUSION_TAG) as EditInfusionFragment?

        if (mInfusionFragment == null) {

            val fragment = EditInfusionFragment.newInstance()

            // commit() runs asynchronously, but the new instance is stored right away so that
            // setupInjectionSites can install its callback on the fragment in the same onCreate
            // pass.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.activity_edit_infusion_layout_fragment_root,
                    fragment,
                    FRAGMENT_INFUSION_TAG
                )
                .commit()
            mInfusionFragment = fragment
        }
    }

    private fun processTreatmentIntent(intent: Intent?) {
        if (intent == null) return

        // Reads KEY_TREATMENT_ID, falling back to the "medicationKey" extra and then to -1. takeIf
        // turns 0 or a negative value into null; for example, an intent with no such extras gives
        // -1 and then null.
        val treatmentId = intent.extras?.getLong(KEY_TREATMENT_ID, intent.extras?.getLong("medicationKey", -1L) ?: -1)?.takeIf { it > 0 }
        // getInt yields -1 when the key is missing, and the result is null only when the intent
        // has no extras at all.
        val treatmentRemoteId = intent.extras?.getInt(KEY_TREATMENT_REMOTE_ID, -1)
        val medication = intent.extras?.getString(KEY_MEDICATION)
        val username = intent.extras?.getString(KEY_USERNAME)

        // The notification is cleared before any loading, whichever branch below is taken.
        clearNotification(intent)

        // Only the first matching identifier is used, even when an intent carries several.
        if (treatmentId != null) {
            loadTreatmentIfNeeded(treatmentId)
            this.treatmentId = treatmentId
        } else if (treatmentRemoteId != null && treatmentRemoteId != -1) {
            loadTreatmentIfNeededWithRemoteId(treatmentRemoteId)
        } else if (!medication.isNullOrEmpty() && !username.isNullOrEmpty()) {
            loadTreatmentIfNeeded(medication, username)
        }
    }

    private fun setupInjectionSites() {

        // Registration happens during onCreate, before the activity is started, as the Activity
        // Result API requires.
        injectionSiteForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                // Any result without a "BODY_SITES_EXTRA" list, whatever its result code, stores
                // an empty list of sites.
                val bodySites = data?.extras?.getStringArrayList("BODY_SITES_EXTRA")
                val injectionSites = bodySites?.toList() ?: listOf()
                mViewModel.setInjectionSites(injectionSites)
                mInfusionFragment?.onInjectionSiteUpdated()
            }

        // The current sites are sent as raw values so the picker opens with them selected. The
        // launch is skipped when the edited infusion has no medication. FROM_EDITION tells the
        // picker whether the record is already persisted.
        mInfusionFragment?.launchInjectionSiteActivity = launch@{
            val injectionSites = InjectionSiteHelper.injectionSitesToRawValuesArrayList(mViewModel.editedInfusion.injectionSites)
            val medication = mViewModel.editedInfusion.medication ?: return@launch
            val startActivityIntent = InjectionSiteActivity.intent(
                this, medication = medication)
                .putStringArrayListExtra("BODY_SITES_EXTRA", injectionSites.toArrayList())
                .putExtra("FROM_EDITION", isEdition)
            injectionSiteForResult.launch(startActivityIntent)
        }
    }

    private fun configMenuBottomScanQR() {

        // Two ids are tried so the scan entry works with either bottom bar layout. If neither id
        // is found, nothing is configured.
        var buttonScanQR = findViewById<View>(R.id.bottom_menu_item_scan)
        if (buttonScanQR == null) {
            buttonScanQR = findViewById(R.id.bottom_action_bar_item_scan)
        }
        if (buttonScanQR != null) {
            buttonScanQR.setOnClickListener {
                launchScanDialog()
            }
            buttonScanQR.visibility = View.VISIBLE

            // The label and icon are only set when the item has a text view
            val textViewQR: TextView? = buttonScanQR.findViewById(R.id.bottom_action_bar_item_text)
            val imageViewQR: ImageView = buttonScanQR.findViewById(R.id.bottom_action_bar_item_icon)
            if (textViewQR != null) {
                textViewQR.text = getString(R.string.scan_qr)
                imageViewQR.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_qr_code_24px))
                imageViewQR.imageTintList = ColorStateList.valueOf(Colors.get(R.color.colorPrimaryDark))
                imageViewQR.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Built from the runtime class, so subclasses report their own name.
     */
    val TAG: String
        get() = javaClass.simpleName

    /**
     * Always returns false. Saving starts from onSaveClicked through the fragment.
     */
    override fun fetchEditableAndValidate(): Boolean {
        return false
    }

    internal fun getEditedInfusion(): Infusion {
        return mInfusion
    }

    override fun getEditableItem(): MHSynchronizable {
        return mInfusion
    }

    override fun getTextEditableItem(): String? {
        return getString(R.string.infusion)
    }

    /**
     * A null account is ignored after super has run. Otherwise the fragment is told first, then
     * the record is moved to the new account's username.
     */
    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        if (account == null) return

        mInfusionFragment?.accountChanged(account)
        mInfusion.username = account.username
    }

    /**
     * Fills defaults only where a value is missing: the active username, the current time in
     * seconds when happenedAt is 0 or negative, and the reason from getInfusionType.
     * launchScanDialog calls this again so the view model points at the current mInfusion before a
     * scan.
     */
    private fun setUpViewModel() {

        mViewModel.editedInfusion = mInfusion

        if (mInfusion.username == null)
            mInfusion.username = activeUsername
        if (mInfusion.happenedAt <= 0)
            mInfusion.happenedAt = getMLogPrefixedEpochTimeInSeconds()

        if (mInfusion.reason == null) {
            mInfusion.setReason(getInfusionType())
        }

        mViewModel.saveLiveData.observe(this,
            { state -> onSaveInfusionState(state) })
        mViewModel.deleteLiveData.observe(this,
            { state -> onDeleteInfusionState(state) })
    }

    private fun showDialogRemove() {
        val builder = AlertDialog.Builder(this)
            .setMessage(R.string.are_you_sure_remove)

        builder.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
            removeRecord()
        }
        builder.setNegativeButton(android.R.string.cancel
        ) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.create().show()
    }

    private fun removeRecord() {
        // Ignores a second confirmation while a delete is already running.
        if (mViewModel.isDeleting()) return
        mViewModel.deleteInfusion()
    }

    /**
     * Loading opens the success dialog immediately. Success and Error both lead to
     * finishOrWaitUntilDeleted, so a failed delete still closes the screen once the dialog is
     * gone.
     */
    fun onDeleteInfusionState(state: ResourceState<Unit>?) {
        if (state == null) {
            return
        }
        if (state is ResourceState.Success<Unit>) {
            finishOrWaitUntilDeleted()
        } else if (state is ResourceState.Error) {
            finishOrWaitUntilDeleted()
        } else if (state is ResourceState.Loading) {
            if (!WAIT_UNTIL_OPERATION)
                showDeleteSuccessAndFinish()
        }
    }

    private fun showDeleteSuccessAndFinish() {
        // Stops a second dialog from stacking on one already showing. Dismissing this dialog calls
        // finishOrWaitUntilDeleted again, which then finishes.
        if (isShowingProgressDialog) return

        val title = getString(R.string.bravo_exclamation)
        val message = getString(R.string.remove_success_format).format(getString(R.string.infusion))
        mProgressDialog = ViewUtils.showSuccessDialog(this, title, message) {
            finishOrWaitUntilDeleted()
        }
    }

    private fun finishOrWaitUntilDeleted() {
        // Drops a reference to a dialog that is no longer visible, then waits if one still is. The
        // dialog callback completes the finish later.
        if (!isShowingProgressDialog) mProgressDialog = null
        if (isShowingProgressDialog) return

        // update feeds
        val username = activeUsername!!
        mViewModel.updateFeedPosts(username)
        finish()
    }

    fun onSaveInfusionState(state: ResourceState<InfusionResultModel>?) {
        if (state == null) {
            return
        }

        // Success passes the server feedback along. Error reuses the success path with null, which
        // shows the offline-save message.
        if (state is ResourceState.Success<InfusionResultModel>) {
            if (!WAIT_UNTIL_OPERATION)
                showSuccessAndFinish(state.getOrNull()?.feedback)
        } else if (state is ResourceState.Error) {
            if (!WAIT_UNTIL_OPERATION) showSuccessAndFinish(null)
        } else if (state is ResourceState.Loading) {
            if (!WAIT_UNTIL_OPERATION)
                // The loading dialog returned here is not stored in mProgressDialog, so it does
                // not block the success dialogs.
                ViewUtils.showLoadingDialog(this)
        }
    }

    private fun showSuccessAndFinish(feedback: InfusionFeedback?) {
        // A null feedback or an empty message picks the offline dialog. A non-empty message means
        // feedback is non-null, so the !! holds.
        if (feedback?.message.isNullOrEmpty()) showSaveSuccessOfflineAndFinish()
        else showSaveSuccessWithFeedbackAndFinish(feedback!!)
    }

    private fun showSaveSuccessOfflineAndFinish() {
        if (isShowingProgressDialog) return

        val title = getString(R.string.bravo_exclamation)
        val message = getString(R.string.save_success_offline_format).format(getString(R.string.infusion))
        mProgressDialog = ViewUtils.showSuccessDialog(this, title, message) {
            finishOrWaitUntilSaved()
        }
    }

    private fun showSaveSuccessWithFeedbackAndFinish(feedback: InfusionFeedback) {
        if (isShowingProgressDialog) return

        // Falls back to the generic title when the feedback has none. The feedback's image URL is
        // also passed to the dialog.
        val title = feedback.title ?: getString(R.string.bravo_exclamation)
        val message = feedback.message
            ?: getString(R.string.save_success_offline_format).format(getString(R.string.infusion))
        mProgressDialog = ViewUtils.showSuccessDialogWithText(this, title, message, {
            finishOrWaitUntilSaved()
        }, feedback.imageUrl)
    }

    /**
     * Same wait-then-finish pattern as the delete path, but it ends with
     * finishActivityAfterSuccess and does not update feeds.
     */
    private fun finishOrWaitUntilSaved() {
        if (!WAIT_UNTIL_OPERATION) {
            if (!isShowingProgressDialog) mProgressDialog = null
        }
        if (isShowingProgressDialog) return

        finishActivityAfterSuccess()
    }

    override fun persistAndCommit() {
        // do nothing this is managed by the viewmodel
    }

    override fun onSaveClicked(v: View) {
        // Saving is handed to the fragment, and nothing happens if no fragment is attached.
        mInfusionFragment?.onSaveClicked()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // load the treatment passed with the new intent
        processTreatmentIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Missing saved state gives false for both scan flags. A stored id of 0 or less restores
        // as null.
        mAutoLaunchScan = savedInstanceState?.getBoolean(KEY_AUTO_LAUNCH, false) ?: false
        mScanLaunched = savedInstanceState?.getBoolean(KEY_SCAN_LAUNCHED, false) ?: false
        treatmentId = savedInstanceState?.getLong(KEY_TREATMENT_ID, -1)?.takeIf { it > 0 }

        // The view models must exist before setUpViewModel and setupInjectionSites use mViewModel.
        // attachFragments must come before setupInjectionSites so the callback has a fragment to
        // attach to.
        createViewModel()
        setUpViewModel()
        attachFragments()
        setupInjectionSites()
        showOrHideRemoveButton()
        configMenuBottomScanQR()

        // FLAG_DISMISS_KEYGUARD lets the screen open past a non-secure lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        // This runs on recreation too, so the treatment from the original intent is loaded again.
        processTreatmentIntent(intent)

        // Waits 1000 ms before deciding whether to open the scanner.
        launchScanDelayed()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded to the fragment after the default handling.
        mInfusionFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Rejects any record that is not an Infusion. Unlike setUpViewModel, it always overwrites the
     * reason with this screen's infusion type.
     */
    override fun setEditableItem(synchronizable: MHSynchronizable) {
        if (synchronizable !is Infusion) {
            throw IllegalArgumentException("synchronizable should be an Infusion")
        }
        mInfusion = synchronizable
        mInfusion.setReason(getInfusionType())
    }

    /**
     * Uses case-insensitive substring matches, and a null medication gives false. For example,
     * "ESPEROCT 1000" matches.
     */
    private fun isOCRMedication(): Boolean {
        return mInfusion.medication?.contains("esperoct", true) == true ||
                mInfusion.medication?.contains("altuviiio", true) == true ||
                mInfusion.medication?.contains("altuvoct", true) == true
    }

    private fun launchScanDelayed() {
        mScanHandler.postDelayed(mAutoLaunchScanRunnable, 1000)
    }

    /**
     * Skipped once a scan has started or when editing a persisted record. It also needs a selected
     * username, and the preference read depends on whether the type is ITT.
     */
    private fun checkAutoLaunchScan() {
        if (mScanLaunched) return
        if (isEdition) return
        val username = findSelectedUsernameOrNull()
        if (!username.isNullOrEmpty()) {
            mAutoLaunchScan = preferencesManager.getUserNameLaunchScannerAuto(username, getInfusionType() == Infusion.INFUSION_TYPE.ITT)
            if (mAutoLaunchScan) {
                launchScanDialog()
            }
        }
    }

    private fun launchScanDialog() {
        KeyboardUtil.hide(this)
        // The tag check stops a second dialog when a button tap and the auto-launch both fire.
        if (supportFragmentManager.findFragmentByTag(DIALOG_SCAN_MEDICATION_TAG) == null) {
            setUpViewModel()
            mScanViewModel.resetCodesCount()
            // A case-insensitive substring match on the medication name picks the ML Kit OCR
            // scanner. All other medications use the Belritra scanner.
            val dialogFragment = if (isOCRMedication()) {
                ScanMLKitMedicationDialogFragment.newInstance()
            } else {
                ScanMedicationDialogFragment.newInstance()
            }
            // ON_START marks the scan as launched. ON_DESTROY stores whether any code was decoded.
            dialogFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    mScanLaunched = true
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    onScanDialogClosed()
                }
            })
            dialogFragment.show(supportFragmentManager, DIALOG_SCAN_MEDICATION_TAG)
        }
    }

    private fun onScanDialogClosed() {
        saveLaunchScannerAuto(mScanViewModel.hasCodesDecoded)
    }

    /**
     * Writes only on change. For example, with auto-launch false, a manual scan that decodes a
     * code stores true, so the next new record opens the scanner by itself. A later scan that
     * decodes nothing stores false.
     */
    fun saveLaunchScannerAuto(hasDecoded: Boolean) {
        if (hasDecoded == mAutoLaunchScan) return
        val username = findSelectedUsernameOrNull()
        if (!username.isNullOrEmpty()) {
            mAutoLaunchScan = hasDecoded
            preferencesManager.saveUserNameLaunchScannerAuto(username, mAutoLaunchScan, getInfusionType() == Infusion.INFUSION_TYPE.ITT)
        }
    }

    /**
     * INVISIBLE keeps the button's layout space for new records. This check runs once, in
     * onCreate.
     */
    private fun showOrHideRemoveButton() {
        val removeButton = findViewById<TextView>(R.id.activity_edit_infusion_text_remove)
        if (isEdition) {
            removeButton.setOnClickListener {
                showDialogRemove()
            }
            removeButton.visibility = View.VISIBLE
        } else {
            removeButton.visibility = View.INVISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_AUTO_LAUNCH, mAutoLaunchScan)
        outState.putBoolean(KEY_SCAN_LAUNCHED, mScanLaunched)
        // The treatment id is saved only when one exists, so a restore without it gives null.
        treatmentId?.let { outState.putLong(KEY_TREATMENT_ID, it) }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        mScanHandler.removeCallbacks(mAutoLaunchScanRunnable)
        super.onDestroy()
    }

    private fun buildCancelNotificationBroadcastIntent(): Intent {
        val intent = Intent()
        // Setting the package keeps the cancel broadcast inside this app.
        intent.`package` = packageName
        intent.action = "com.mivonex.hemophilia.alarmCancelNotification"
        return intent
    }

    private fun clearNotification(intent: Intent?) {
        if (intent == null) return

        // A cancel is broadcast only when the launching intent came with a "notificationId" extra,
        // and that id is forwarded.
        if (intent.hasExtra("notificationId")) {
            val cancelIntent = buildCancelNotificationBroadcastIntent()
                .putExtra(
                    "notificationId",
                    intent.getIntExtra("notificationId", Int.MIN_VALUE))
            sendBroadcast(cancelIntent)
        }
    }
}
