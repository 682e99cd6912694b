/*
 * Edits a single note's text, date and time, and photos, working on the note held by an
 * activity-scoped EditNoteViewModel. onCreate takes the note from the view model and fills in a
 * missing username or time. onViewCreated then adds the photo and date-time child fragments,
 * observes photo state, binds the text and requests the note's photos. Tapping the text opens a
 * dialog that only updates the view. onSaveClicked copies the text and the picker's time into the
 * note and saves it only when the text is not blank.
 */
package com.mivonex.hemophilia.ui.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.ui.BaseFormActivity
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.ui.pickers.DateAndTimePickerFragment
import com.mivonex.hemophilia.ui.pictures.PhotosFragment
import com.mivonex.hemophilia.utils.EditTextDialog
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.Strings
import com.mivonex.hemophilia.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditNotesFragment : Hilt_EditNotesFragment(), PhotosFragment.PhotosFragmentListener {
    private lateinit var mNotes: TextView
    private lateinit var mDateAndTimeFragment: DateAndTimePickerFragment
    private var mPictureFragment: PhotosFragment? = null
    private lateinit var mViewModel: EditNoteViewModel
    private lateinit var mNote: Note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_notes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addChildFragments()
        setUpViewModel()

        fillViews(view)
        loadData()
    }

    fun setNotes(notes: String) {
        mNotes.text = notes
    }

    override fun onStart() {
        super.onStart()

        mPictureFragment?.setListener(this)
    }

    override fun onStop() {
        mPictureFragment?.setListener(null)

        super.onStop()
    }

    private fun createViewModel() {
        // Scoping to the activity means every caller in that activity that asks for
        // EditNoteViewModel gets the same instance and edited note.
        val viewModel = ViewModelProvider(requireActivity())[EditNoteViewModel::class.java]
        mViewModel = viewModel

        mNote = viewModel.editedNote
        ensureUsername(mNote)
        ensureHappenedAt(mNote)
    }

    private fun ensureUsername(note: Note) {
        if (note.getUsername().isNullOrEmpty()) {
            note.setUsername(getActiveUsername())
        }
    }

    private fun ensureHappenedAt(note: Note) {
        // happenedAt is in seconds. Zero, negative values and Long.MAX_VALUE count as unset and
        // become the current time.
        if (note.getHappenedAt() <= 0 || note.getHappenedAt() == Long.MAX_VALUE) {
            note.setHappenedAt(MHDateUtils.getNowInSeconds())
        }
    }

    private fun getActiveUsername(): String? {
        // A null activity yields a null username. A host that is not a BaseFormActivity makes this
        // cast throw.
        val activity = activity as BaseFormActivity?
        return activity?.getActiveUsername()
    }

    fun accountChanged(account: Account) {
        mNote.setUsername(account.username)
    }

    private fun addChildFragments() {
        val transaction = childFragmentManager.beginTransaction()

        addPictureFragment(transaction)
        addDatePickerFragment(transaction)

        transaction.commit()
    }

    private fun addPictureFragment(transaction: FragmentTransaction) {
        // Looking the fragment up by tag reuses one restored after recreation, so it is not added
        // twice. Only newly created fragments go into the transaction.
        var fragment: PhotosFragment? =
            childFragmentManager.findFragmentByTag(PICTURE_FRAGMENT) as PhotosFragment?
        if (fragment == null) {
            fragment = PhotosFragment.newInstance()
            transaction.add(R.id.fragment_notes_picture_fragment_container, fragment, PICTURE_FRAGMENT)
        }
        mPictureFragment = fragment
    }

    private fun addDatePickerFragment(transaction: FragmentTransaction) {
        var fragment: DateAndTimePickerFragment? =
            childFragmentManager.findFragmentByTag(DATEANDTIME_FRAGMENT) as DateAndTimePickerFragment?
        if (fragment == null) {
            fragment = createDatePickerFragment()
            transaction.add(R.id.fragment_notes_date_picker_fragment_container, fragment, DATEANDTIME_FRAGMENT)
        }
        mDateAndTimeFragment = fragment
    }

    private fun createDatePickerFragment(): DateAndTimePickerFragment {
        val fragment =  DateAndTimePickerFragment()
        val bundle = Bundle()
        // The picker takes milliseconds while the note stores seconds, so 1,700,000,000 becomes
        // 1,700,000,000,000. Only a newly created picker receives this value.
        bundle.putLong("extra_timestamp", mNote.getHappenedAt() * 1000)
        bundle.putBoolean("extra_only_past", false)
        fragment.arguments = bundle
        return fragment
    }

    private fun setUpViewModel() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mViewModel.getPhotosLiveData().observe(viewLifecycleOwner, ::onPhotosState)
    }

    private fun fillViews(view: View) {
        mNotes = view.findViewById(R.id.fragment_notes_notes)
        // A null note text shows as an empty field.
        val s = mNote.getNotes()?.trim()?.toString() ?: ""
        mNotes.text = s

        // The dialog starts from the trimmed current text. Its saved result only changes the
        // TextView, and the note itself is updated at save time.
        mNotes.setOnClickListener {
            val title = Strings.get(R.string.edit_notes)
            val text = mNotes.text.trim().toString()
            val dialog = EditTextDialog(title, text, ::onEditTextDialogSaved)
            dialog.show(this.requireActivity())
        }

        // The asterisk marks the notes field as required, matching validateNoteFields.
        view.findViewById<TextView>(R.id.fragment_notes_header).append("*")
    }

    internal fun onEditTextDialogSaved(newText: String) {
        mNotes.text = newText.trim().toString()
    }

    fun onSaveClicked() {
        // Ignores repeated taps while a save is already in progress.
        if (mViewModel.isSaving()) return

        if (applyChangesAndValidate()) {
            mViewModel.saveNote(mNote)
        }
    }

    private fun applyChangesAndValidate(): Boolean {
        mNote.getUsername()?.length

        mNote.setNotes(mNotes.text.toString())
        // The picker's value overwrites happenedAt, so the default set in ensureHappenedAt only
        // seeds the picker's initial time.
        mNote.setHappenedAt(mDateAndTimeFragment.timestampInSeconds)
        readPictures()

        return validateNoteFields()
    }

    private fun readPictures() {
    }

    internal fun onPhotosState(photos: ResourceState<out List<Photo>?>?) {
        // A null state, or one with no data, returns early and leaves the photo fragment's current
        // list unchanged.
        val data = photos?.getOrNull() ?:
            return

        mPictureFragment?.setPhotos(data)
    }

    private fun loadData() {
        loadPhotos()
    }

    private fun loadPhotos() {
        mViewModel.loadPhotos(mNote)
    }

    fun onDiscard() {
        // Does nothing if the photo fragment was never attached.
        mPictureFragment?.discardChanges()
    }

    /**
     * These callbacks arrive only between onStart and onStop, while this fragment is the photo
     * fragment's listener.
     */
    override fun onPhotoAdded(photo: Photo) {
        mViewModel.addPhoto(photo)
    }

    override fun onPhotoMarkedForDeletion(photo: Photo) {
        mViewModel.deletePhoto(photo)
    }

    private fun validateNoteFields(): Boolean {
        val errorMessages = ArrayList<String?>()
        val notes = mNotes.text?.toString()

        // Text made only of whitespace counts as empty. Valid text clears the field error and
        // returns true early. Otherwise one message is collected, so the method shows a toast and
        // returns false.
        if (notes.isNullOrEmpty() || notes.trim().toString().isEmpty()) {
            val message = getString(R.string.error_sth_is_required)
            mNotes.error = message
            errorMessages.add(message)
        } else {
            mNotes.error = null
            return true
        }


        activity?.let {
            ToastUtils.showText(it, errorMessages.joinToString(", "), ToastUtils.Style.ALERT)
        }
        return errorMessages.isEmpty()
    }
    
    companion object {
        /**
         * These tags let addChildFragments find existing children after recreation.
         */
        private const val PICTURE_FRAGMENT = "picture_fragment"
        private const val DATEANDTIME_FRAGMENT = "dateandtime_fragment"

        @JvmStatic
        fun newInstance(): EditNotesFragment {
            return EditNotesFragment()
        }
    }
}
