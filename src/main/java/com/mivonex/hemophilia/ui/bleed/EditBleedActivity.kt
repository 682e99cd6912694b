/*
 * Hosts the screen for creating or editing one bleed record, holding the Bleed in mBleed and
 * sharing it with EditBleedViewModel and an EditBleedFragment that draws the form. onCreate
 * registers the body-part result launcher, applies any username from the intent, fills defaults on
 * the bleed, observes the save and delete streams, attaches the fragment and sets up the remove
 * and scan buttons. Save and delete states drive a success dialog and then finishing, and the
 * dialog's callback re-enters the same finish check. A scan button opens one of two medication
 * scan dialogs, picked by the bleed's medication name.
 */
package com.mivonex.hemophilia.ui.bleed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.newversion.ui.scanComponent.ScanViewModel
import com.mivonex.hemophilia.ocr.ScanMLKitMedicationDialogFragment
import com.mivonex.hemophilia.belritra.ScanMedicationDialogFragment
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.bleed.dialog.DialogOpenedListener
import com.mivonex.hemophilia.utils.Colors
import com.mivonex.hemophilia.utils.KeyboardUtil
import com.mivonex.hemophilia.utils.ViewUtils
import com.mivonex.hemophilia.utils.views.BaseDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditBleedActivity : Hilt_EditBleedActivity(), DialogOpenedListener {

    /**
     * The record being edited; setEditableItem replaces it, and isEdition reads whether it is
     * persisted.
     */
    private var mBleed: Bleed = Bleed()

    private lateinit var mViewModel: EditBleedViewModel
    private lateinit var mScanViewModel: ScanViewModel
    private var mBleedFragment: EditBleedFragment? = null

    /**
     * Dialog last reported by the fragment through onDialogOpenedListener; onBackPressed dismisses
     * it before leaving the screen.
     */
    private var currentDialogOpen: BaseDialog? = null

    private var mScanLaunched = false

    val TAG: String
        get() = EditBleedActivity::class.java.simpleName

    lateinit var bleedLocationActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launcher is registered in onCreate because AndroidX requires
        // registerForActivityResult before the activity reaches STARTED.
        bleedLocationActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or extra yields an empty list instead of null.
                val bodyParts = result
                    .data?.getStringArrayExtra("extra_bleed_body_parts")
                    ?.toList() ?: emptyList()

                val customBodyParts = result
                    .data?.getStringArrayExtra("extra_bleed_custom_body_parts")
                    ?.toList() ?: emptyList()

                // Standard parts come first, then custom ones, so ["knee"] plus ["my spot"]
                // becomes ["knee", "my spot"]; this callback runs after onCreate, once
                // attachFragments has set the fragment.
                mBleedFragment!!.setBodyParts(bodyParts + customBodyParts)
            }
        }

        // This runs before setUpViewModel so that a username passed in the intent is stored before
        // a missing bleed username is filled from the active user.
        changeUserIfNeeded()

        createViewModel()
        setUpViewModel()
        attachFragments()

        showOrHideRemoveButton()
        configMenuBottomScanQR()
    }

    companion object {
        fun intent(
            context: Context
        ): Intent {
            return Intent(context, EditBleedActivity::class.java)
        }

        /**
         * Adds EXTRA_USERNAME, which changeUserIfNeeded reads in onCreate.
         */
        fun intentForUser(
            context: Context,
            username: String
        ): Intent {
            val intent = Intent(context, EditBleedActivity::class.java)
            intent.putExtra(EXTRA_USERNAME, username)

            return intent
        }

        const val EXTRA_USERNAME = "username"
        private const val FRAGMENT_BLEED_TAG = "fragment_bleed_tag"
        private const val WAIT_UNTIL_OPERATION = false
    }

    private fun changeUserIfNeeded() {
        intent.extras
            ?.getString(EXTRA_USERNAME)
            ?.let { username -> preferencesManager.setActiveUsername(username) };
    }

    private fun attachFragments() {
        // After recreation the fragment manager restores the fragment under this tag, so reusing
        // it avoids adding a second form.
        mBleedFragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_BLEED_TAG) as EditBleedFragment?

        if (mBleedFragment == null) {
            val fragment = EditBleedFragment.newInstance()

            fragment.dialogOpenedListener = this

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_bleed, fragment, FRAGMENT_BLEED_TAG)
                .commit()

            mBleedFragment = fragment
        }
    }

    private fun configMenuBottomScanQR() {
        // Falls back to the second bottom menu layout when the first one is absent
        var view = findViewById<View>(R.id.bottom_scan_qr)
        if (view == null) {
            view = findViewById(R.id.scan_qr_layout)
        }

        if (view != null) {
            view.setOnClickListener { launchScanDialog() }
            view.visibility = View.VISIBLE

            val text = view.findViewById<TextView>(R.id.scan_qr_text)
            val icon = view.findViewById<ImageView>(R.id.scan_qr_icon)

            // The icon is styled only when the layout also has the text view.
            if (text != null) {
                text.text = getString(R.string.scan_qr)
                icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_qr_code))
                icon.imageTintList = ColorStateList.valueOf(Colors.get(R.color.colorAccent))
                icon.visibility = View.VISIBLE
            }
        }
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(
            EditBleedViewModel::class.java
        )
        mScanViewModel = ViewModelProvider(this)[ScanViewModel::class.java]
    }

    private fun isEdition(): Boolean {
        return mBleed.isPersisted()
    }

    private fun isCreation(): Boolean {
        return !isEdition()
    }

    private fun isOCRMedication(): Boolean {
        return mBleed.medication?.let {
            // Case-insensitive match, so "Esperoct" selects the ML Kit scanner; a null medication
            // yields false.
            listOf("esperoct", "altuviiio", "altuvoct").any { value ->
                it.equals(value, true)
            }
        } ?: false
    }

    private fun launchScanDialog() {
        KeyboardUtil.hide(this)

        run scan@ {
            // A scan dialog already shown under this tag makes the call return, so a double tap
            // opens only one.
            if (supportFragmentManager.findFragmentByTag("DIALOG_SCAN_MEDICATION") != null) {
                return@scan
            }

            // Re-links the current bleed to the view model and reapplies username and time
            // defaults before scanning.
            setUpViewModel()

            // Restarts the scan view model's code count at zero for the new session.
            mScanViewModel.resetCodesCount()

            val d = if(isOCRMedication()){
                ScanMLKitMedicationDialogFragment.newInstance()
            } else {
                ScanMedicationDialogFragment.newInstance()
            }

            // The observer follows the dialog's lifecycle: ON_START marks that a scan was
            // launched, ON_DESTROY reports the dialog's closing.
            d.lifecycle.addObserver(
                LifecycleEventObserver { owner, event ->
                    when (event) {
                        Lifecycle.Event.ON_START -> {
                            mScanLaunched = true
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            onScanDialogClosed()
                        }
                        else -> {}
                    }
                }
            )

            d.show(supportFragmentManager, "DIALOG_SCAN_MEDICATION")
        }
    }

    private fun onScanDialogClosed() {

    }

    private fun setUpViewModel() {
        mViewModel.editedBleed = mBleed

        if (mBleed.username == null)
            mBleed.username = getActiveUsername()

        // A zero or negative time counts as unset and is replaced with the current time in
        // seconds.
        if (mBleed.happenedAt <= 0L) {
            mBleed.happenedAt = getMLogPrefixedEpochTimeInSeconds()
        }

        // Monitor save process
        mViewModel.saveLiveData.observe(this) { onSaveBleedState(it) }

        // Monitor delete process
        mViewModel.deleteLiveData.observe(this) { onDeleteBleedState(it) }
    }

    /**
     * A null state is ignored.
     */
    fun onSaveBleedState(state: ResourceState<out Bleed>?) {
        state?.let {
            if (it is ResourceState.Success) {
                finishOrWaitUntilSaved()
            } else if (it is ResourceState.Error) {
                finishOrWaitUntilSaved()
            } else if (it is ResourceState.Loading) {
                showSaveSuccessAndFinish()
            }
        }
    }

    private fun finishOrWaitUntilSaved() {
        // The progress dialog reference is cleared once it is no longer showing; while it is
        // showing, nothing happens and its dismiss callback calls this again.
        if (!isShowingProgressDialog) setMProgressDialog(null)
        if (isShowingProgressDialog) return;

        finishActivityAfterSuccess()
    }

    private fun showSaveSuccessAndFinish() {
        if (isShowingProgressDialog) return

        val title = getString(R.string.general_details_saved)
        val message = getString(R.string.registry_created)
        // The success dialog is kept as the progress dialog, so the finish checks wait until it is
        // dismissed.
        val errorDialog = ViewUtils.showSuccessDialog(this, title, message, {
            finishOrWaitUntilSaved()
        })

        setMProgressDialog(errorDialog)
    }

    fun onDeleteBleedState(state: ResourceState<Unit>?) {
        state?.let {
            if(it is ResourceState.Success) {
                finishOrWaitUntilDeleted()
            } else if(it is ResourceState.Error) {
                finishOrWaitUntilDeleted()
            } else if(it is ResourceState.Loading) {
                showDeleteSuccessAndFinish()
            }
        }
    }

    private fun finishOrWaitUntilDeleted() {
        if(!isShowingProgressDialog) setMProgressDialog(null)

        // Wait while the progress dialog is still showing
        if(isShowingProgressDialog) return;

        // Throws if there is no active username.
        val _username = getActiveUsername()!!
        // Refreshes the feed for the active user before closing, so it reflects the removal.
        mViewModel.updateFeedPosts(_username)

        finish()
    }

    private fun showDeleteSuccessAndFinish() {
        if (isShowingProgressDialog) return

        //Success Dialog
        val title = getString(R.string.general_details_removed)
        val microLogName = getString(R.string.bleed_name)
        // Fills the bleed name into the registry_deleted format string.
        val objectName = String.format(
            getString(R.string.registry_deleted),
            microLogName
        )

        val dialog = ViewUtils.showSuccessDialog(this, title, objectName, {
            finishOrWaitUntilDeleted()
        })
        setMProgressDialog(dialog)
    }

    private fun showDialogRemove() {
        val dialog = AlertDialog.Builder(this)
            .setMessage(R.string.remove_confirmation)

        // Deletion starts only after the user confirms with OK; Cancel just closes the dialog.
        dialog.setPositiveButton(android.R.string.ok) { innerDialog, button ->
            innerDialog.dismiss()
            removeRecord()
        }
        dialog.setNegativeButton(android.R.string.cancel) { innerDialog, button ->
            innerDialog.dismiss()
        }
        dialog.create().show()
    }

    private fun removeRecord() {
        // Repeated confirmations while a delete is in progress send no second request.
        if(mViewModel.isDeleting)
            return

        mViewModel.deleteBleed();
    }

    private fun showOrHideRemoveButton() {
        val button = findViewById<TextView>(R.id.button_remove)

        // Only a record that is already persisted can be removed, so new records hide the button.
        if (isEdition()) {
            button.setOnClickListener { showDialogRemove() }
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        // A null account leaves the bleed and the fragment unchanged.
        if (account == null) return

        // Moves the bleed to the new account's user, then lets the fragment update its own views.
        mBleed.setUsername(account.username)
        mBleedFragment?.accountChanged(account)
    }

    override fun getEditableItem(): MHSynchronizable {
        return mBleed
    }

    override fun setEditableItem(synchronizable: MHSynchronizable) {
        // Anything other than a Bleed is rejected, so mBleed always holds a Bleed.
        if (synchronizable !is Bleed) {
            throw IllegalArgumentException("synchronizable should be a Bleed")
        }
        mBleed = synchronizable
    }

    override fun getTextEditableItem(): String {
        return getString(R.string.bleed_name)
    }

    override fun onSaveClicked(v: View) {
        // Saving is handled by the fragment, which reads the form.
        mBleedFragment?.onSaveClicked()
    }

    override fun fetchEditableAndValidate(): Boolean {
        return false
    }

    override fun persistAndCommit() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive at the activity are passed on so the fragment can handle its own
        // requests.
        mBleedFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDialogOpenedListener(currentDialogOpen: BaseDialog?) {
        // A null value clears the stored dialog.
        this.currentDialogOpen = currentDialogOpen
    }

    override fun onBackPressed() {
        // With a dialog open, Back only dismisses it; otherwise the default back handling runs.
        currentDialogOpen?.run { dismiss() } ?: kotlin.run { super.onBackPressed() }
    }

    override fun onDiscard() {
        // Discarding is handled by the fragment.
        mBleedFragment?.onDiscard()
    }
}
