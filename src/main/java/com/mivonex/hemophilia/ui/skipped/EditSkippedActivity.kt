package com.mivonex.hemophilia.ui.skipped

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.databinding.FragmentEditSkippedBinding
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.pickers.DateAndTimePickerFragment
import com.mivonex.hemophilia.utils.EditTextDialog
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Logs or edits a skipped treatment day: when it happened and an optional note. A saved one can
 * also be removed.
 */
@AndroidEntryPoint
class EditSkippedActivity : Hilt_EditSkippedActivity() {

    private var mSkipped = Skipped()
    private lateinit var mViewModel: EditSkippedViewModel
    private lateinit var binding: FragmentEditSkippedBinding
    private var mDateAndTimeFragment: DateAndTimePickerFragment? = null

    override fun getTextEditableItem(): String {
        return getString(R.string.skipped)
    }

    override fun getEditableItem(): MHSynchronizable = mSkipped

    override fun setEditableItem(synchronizable: MHSynchronizable) {
        // Throws IllegalArgumentException for any type other than Skipped.
        require(synchronizable is Skipped) { "synchronizable should be a Skipped" }
        mSkipped = synchronizable
    }

    override fun fetchEditableAndValidate(): Boolean {
        return false
    }

    override fun persistAndCommit() {

    }

    override fun onAccountChanged(newActiveAccount: Account?) {
        super.onAccountChanged(newActiveAccount)
        // A null account leaves the skipped day's username unchanged.
        if (newActiveAccount == null) {
            return
        }
        mSkipped.username = newActiveAccount.username
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setUpViewModel, which copies the active username into a skipped day
        // that has none.
        changeUserIfNeeded()
        createViewModel()
        setUpViewModel()
        fillViews()
        showOrHideRemoveButton()
    }

    override fun onSaveClicked(view: View) {
        // Repeated taps while a save is in progress are ignored.
        if (mViewModel.isSaving()) return
        mDateAndTimeFragment?.let { mSkipped.happenedAt = it.timestampInSeconds }
        mSkipped.notes = binding.notesText.text?.toString()?.trim()
        mViewModel.saveSkipped(mSkipped)
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this)[EditSkippedViewModel::class.java]
    }

    private fun changeUserIfNeeded() {
        val username = intent.extras?.getString(EXTRA_USERNAME) ?: return
        preferencesManager.setActiveUsername(username)
    }

    private fun setUpViewModel() {
        mViewModel.editedSkipped = mSkipped
        if (mSkipped.username == null) {
            mSkipped.username = preferencesManager.getActiveUsername()
        }
        // A non-positive timestamp counts as unset and is replaced with the starting time or now.
        if (mSkipped.happenedAt <= 0) {
            mSkipped.happenedAt = getMLogPrefixedEpochTimeInSeconds()
        }
        mViewModel.getSaveLiveData().observe(this) { state -> onSaveSkippedState(state) }
        mViewModel.getDeleteLiveData().observe(this) { state -> onDeleteSkippedState(state) }
    }

    private fun fillViews() {
        val container = findViewById<ViewGroup>(R.id.fragment_container)
        binding = FragmentEditSkippedBinding.inflate(layoutInflater, container, true)
        // A skipped day records no reason.
        binding.fragmentEditSkippedLayoutReason.visibility = View.GONE

        binding.notesText.text = mSkipped.notes?.trim() ?: ""
        binding.notesText.setOnClickListener {
            val dialog = EditTextDialog(
                Strings.get(R.string.edit_notes),
                binding.notesText.text.trim().toString()
            ) { newText -> binding.notesText.text = newText.trim() }
            dialog.show(this)
        }
        addDatePickerFragment()
    }

    private fun addDatePickerFragment() {
        // Restored by the fragment manager after recreation, so it is added only once.
        mDateAndTimeFragment =
            supportFragmentManager.findFragmentByTag(DATEANDTIME_FRAGMENT) as DateAndTimePickerFragment?
        if (mDateAndTimeFragment == null) {
            val fragment = DateAndTimePickerFragment()
            // happenedAt is in seconds but the picker takes milliseconds.
            fragment.arguments = Bundle().apply {
                putLong(DateAndTimePickerFragment.EXTRA_TIMESTAMP_MILLISECONDS, MHDateUtils.toEpocMillis(mSkipped.happenedAt))
                putBoolean(DateAndTimePickerFragment.EXTRA_ONLY_PAST, false)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.skipped_date_fragment_holder, fragment, DATEANDTIME_FRAGMENT)
                .commit()
            mDateAndTimeFragment = fragment
        }
    }

    private fun onSaveSkippedState(state: ResourceState<Skipped>?) {
        when (state) {
            null -> return
            is ResourceState.Loading -> showSaveSuccessAndFinish()
            is ResourceState.Success, is ResourceState.Error -> finishOrWaitUntilSaved()
        }
    }

    private fun onDeleteSkippedState(state: ResourceState<Unit>?) {
        when (state) {
            null -> return
            is ResourceState.Loading -> showDeleteSuccessAndFinish()
            is ResourceState.Success, is ResourceState.Error -> finishOrWaitUntilDeleted()
        }
    }

    /**
     * The success dialog's callback calls this again, so a dialog that is still showing defers
     * finishing until that call.
     */
    private fun finishOrWaitUntilSaved() {
        if (!isShowingProgressDialog) mProgressDialog = null
        if (isShowingProgressDialog) return
        finishActivityAfterSuccess()
    }

    private fun finishOrWaitUntilDeleted() {
        if (!isShowingProgressDialog) mProgressDialog = null
        if (isShowingProgressDialog) return
        preferencesManager.getActiveUsername()?.let { mViewModel.updateFeedPosts(it) }
        finish()
    }

    private fun showOrHideRemoveButton() {
        val removeButton = findViewById<TextView>(R.id.tv_remove) ?: return
        // Only saved skipped days can be removed.
        if (mSkipped.isPersisted) {
            removeButton.setOnClickListener { showDialogRemove() }
            removeButton.visibility = View.VISIBLE
        } else {
            removeButton.visibility = View.GONE
        }
    }

    private fun showDialogRemove() {
        AlertDialog.Builder(this)
            .setMessage(R.string.msg_delete_confirmation)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Ignores repeated confirmations while a delete is already running.
                if (!mViewModel.isDeleting()) mViewModel.deleteSkipped()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun showDeleteSuccessAndFinish() {
        if (isShowingProgressDialog) return
        mProgressDialog = ViewUtils.showSuccessDialog(
            this,
            getString(R.string.label_success),
            String.format(getString(R.string.success_message_deleted), getString(R.string.skipped))
        ) { finishOrWaitUntilDeleted() }
    }

    private fun showSaveSuccessAndFinish() {
        if (isShowingProgressDialog) return
        mProgressDialog = ViewUtils.showSuccessDialog(
            this,
            getString(R.string.label_success),
            String.format(getString(R.string.success_message_saved), getString(R.string.skipped))
        ) { finishOrWaitUntilSaved() }
    }

    companion object {
        const val EXTRA_USERNAME = "username"
        private const val DATEANDTIME_FRAGMENT = "dateandtime_fragment"

        fun intent(context: Context): Intent {
            return Intent(context, EditSkippedActivity::class.java)
        }

        /**
         * The extra is read by changeUserIfNeeded, which switches the active user before the
         * skipped day is set up.
         */
        fun intentForUser(context: Context, username: String): Intent {
            return Intent(context, EditSkippedActivity::class.java)
                .apply { putExtra(EXTRA_USERNAME, username) }
        }
    }
}
