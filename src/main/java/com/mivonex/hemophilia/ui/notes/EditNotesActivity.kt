/*
 * Hosts a note editor screen. The activity can switch the active user from an intent extra, binds
 * a Note to an EditNoteViewModel, observes the view model's save and delete LiveData, and attaches
 * one EditNotesFragment. Save and discard clicks go to that fragment, and deletion goes through a
 * confirmation dialog and then the view model. Save and delete states end in either a success
 * dialog or finishing, and a progress dialog reference in the base class decides whether finishing
 * waits. onCreate calls changeUserIfNeeded before setUpViewModel, so activeUsername is read only
 * after any switch.
 */
package com.mivonex.hemophilia.ui.notes

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.MHSynchronizable
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditNotesActivity : Hilt_EditNotesActivity() {

    private var mNotesFragment: EditNotesFragment? = null
    private var mNote = Note()
    private lateinit var mViewModel: EditNoteViewModel

    override fun getTextEditableItem(): String {
        return getString(R.string.text_notes)
    }

    override fun getEditableItem(): MHSynchronizable = mNote

    override fun setEditableItem(synchronizable: MHSynchronizable) {
        // Any other MHSynchronizable throws IllegalArgumentException, so mNote always holds a
        // Note.
        require(synchronizable is Note) { "synchronizable should be a Note" }
        mNote = synchronizable
    }

    override fun fetchEditableAndValidate(): Boolean {
        return false
    }

    override fun persistAndCommit() {

    }

    override fun onAccountChanged(account: Account?) {
        super.onAccountChanged(account)
        // A null account leaves both the note and the fragment unchanged. Otherwise the note takes
        // the new username before the fragment is told.
        if (account == null) {
            return
        }
        mNote.username = account.username
        if (mNotesFragment != null) {
            mNotesFragment!!.accountChanged(account)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeUserIfNeeded()
        // createViewModel must run before setUpViewModel, which reads the lateinit mViewModel.
        // mNotesFragment stays null until attachFragments, which is why the forwarding methods
        // check it.
        createViewModel()
        setUpViewModel()
        attachFragments()
        showOrHideRemoveButton()
    }

    override fun onSaveClicked(v: View) {
        // The null check covers a click that arrives before attachFragments has set the fragment.
        if (mNotesFragment != null) {
            mNotesFragment!!.onSaveClicked()
        }
    }

    override fun onDiscard() {
        if (mNotesFragment != null) {
            mNotesFragment!!.onDiscard()
        }
    }

    /**
     * A null emission is ignored. Success and Error both call finishOrWaitUntilSaved, and Loading
     * calls showSaveSuccessAndFinish.
     */
    private fun onSaveNoteState(state: ResourceState<out Note>?) {
        if (state == null) {
            return
        }

        if (state is ResourceState.Success<out Note>) {
            finishOrWaitUntilSaved()
        } else if (state is ResourceState.Error) {
            finishOrWaitUntilSaved()
        } else if (state is ResourceState.Loading) {
            showSaveSuccessAndFinish()
        }
    }

    private fun onDeleteNoteState(state: ResourceState<Unit>?) {
        if (state == null) {
            return
        }

        if (state is ResourceState.Success<Unit>) {
            finishOrWaitUntilDeleted()
        } else if (state is ResourceState.Error) {
            finishOrWaitUntilDeleted()
        } else if (state is ResourceState.Loading) {
            showDeleteSuccessAndFinish()
        }
    }

    private fun finishOrWaitUntilSaved() {
        // When no progress dialog is showing, the stored reference is cleared and the activity
        // finishes. When one is showing, nothing happens here, and the lambda given to the success
        // dialog calls this method again.
        if (!isShowingProgressDialog) setMProgressDialog(null)
        if (isShowingProgressDialog) return
        finishActivityAfterSuccess()
    }

    private fun finishOrWaitUntilDeleted() {
        if (!isShowingProgressDialog) setMProgressDialog(null)
        if (isShowingProgressDialog) return
        // activeUsername!! throws if no active user is set. Feed posts are updated before finish.
        mViewModel.updateFeedPosts(activeUsername!!)
        finish()
    }

    private fun createViewModel() {
        mViewModel = ViewModelProvider(this)[EditNoteViewModel::class.java]
    }

    private fun changeUserIfNeeded() {
        // Only a non-null EXTRA_USERNAME string changes the active user. Intents built by intent()
        // carry no extra, so the current user stays.
        val extras = intent.extras
        if (extras != null) {
            val username = extras.getString(EXTRA_USERNAME)
            if (username != null) {
                preferencesManager.setActiveUsername(username)
            }
        }
    }

    private fun setUpViewModel() {
        mViewModel.editedNote = mNote
        // Defaults fill only missing values. A note with no username gets activeUsername, and a
        // happenedAt of 0 or less gets mLogPrefixedEpochTimeInSeconds, so an existing timestamp
        // such as 1700000000 is kept.
        if (mNote.username == null) {
            mNote.username = activeUsername
        }
        if (mNote.happenedAt <= 0) {
            mNote.happenedAt = mLogPrefixedEpochTimeInSeconds
        }
        // Both observers are tied to this activity's lifecycle.
        mViewModel.getSaveLiveData().observe(this) { note: ResourceState<out Note>? -> onSaveNoteState(note) }
        mViewModel.getDeleteLiveData().observe(this) { state: ResourceState<Unit>? -> onDeleteNoteState(state) }
    }

    private fun showOrHideRemoveButton() {
        val removeButton = findViewById<TextView>(R.id.tv_remove)
        // Only a persisted note shows the remove button. For a new note the button is GONE and
        // takes no layout space.
        if (isEdition) {
            removeButton.setOnClickListener {
                showDialogRemove()
            }
            removeButton.visibility = View.VISIBLE
        } else {
            removeButton.visibility = View.GONE
        }
    }

    private fun showDialogRemove() {
        val builder = AlertDialog.Builder(this)
            .setMessage(R.string.msg_delete_confirmation)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            removeRecord()
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun removeRecord() {
        // A confirmation that arrives while a delete is still running is ignored, so deleteNote is
        // not started twice.
        if (mViewModel.isDeleting()) {
            return
        }
        mViewModel.deleteNote()
    }

    private val isCreation: Boolean
        get() = !mNote.isPersisted
    private val isEdition: Boolean
        get() = mNote.isPersisted

    private fun showDeleteSuccessAndFinish() {
        // Nothing happens when a dialog is already showing, so repeated states don't stack
        // dialogs. The new dialog is stored as the progress dialog, and its callback retries
        // finishing.
        if (isShowingProgressDialog) return
        setMProgressDialog(ViewUtils.showSuccessDialog(this,
            getString(R.string.label_success),
            String.format(getString(R.string.success_message_deleted), getString(R.string.text_notes))
        ) { this.finishOrWaitUntilDeleted() })
    }

    private fun showSaveSuccessAndFinish() {
        if (isShowingProgressDialog) return
        setMProgressDialog(ViewUtils.showSuccessDialog(this,
            getString(R.string.label_success),
            String.format(getString(R.string.success_message_saved), getString(R.string.text_notes))
        ) { this.finishOrWaitUntilSaved() })
    }

    private fun attachFragments() {
        // Looking the fragment up by tag reuses the one the FragmentManager restores after
        // recreation. A new fragment is added only when none is found, so the container never
        // holds two editors.
        mNotesFragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_NOTES_TAG) as EditNotesFragment?
        if (mNotesFragment == null) {
            mNotesFragment = EditNotesFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, mNotesFragment!!, FRAGMENT_NOTES_TAG)
            transaction.commit()
        }
    }

    fun getTAG(): String {
        return EditNotesActivity::class.java.simpleName
    }

    companion object {

        /**
         * intentForUser writes this key and changeUserIfNeeded reads it.
         */
        const val EXTRA_USERNAME = "username"
        private const val FRAGMENT_NOTES_TAG = "fragment_notes_tag"
        private const val WAIT_UNTIL_OPERATION = false

        fun intent(context: Context): Intent {
            return Intent(context, EditNotesActivity::class.java)
        }

        fun intentForUser(context: Context, username: String): Intent {
            return Intent(context, EditNotesActivity::class.java)
                .apply { putExtra(EXTRA_USERNAME, username) }
        }
    }
}
