/*
 * Shows one Photo in a full-screen bottom sheet and lets the user ask for it to be deleted. The
 * photo comes in through the arguments bundle built by newInstance. It is read back in onCreate,
 * or from saved state after re-creation, and saved again in onSaveInstanceState under the same
 * key, so mPhoto is set before onViewCreated loads the image. Deleting needs a confirmation, and
 * only a "yes" tells the listener before the sheet closes.
 */
package com.mivonex.hemophilia.ui.pictures

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.newversion.ui.base.onCreateFullScreen
import com.mivonex.hemophilia.utils.ViewUtils

class PhotoPreviewFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var mPhoto: Photo
    private lateinit var mPhotoContainer: ImageView
    /**
     * Not kept in saved state, so after re-creation it stays null until setListener is called
     * again, and a confirmed deletion then only dismisses the sheet.
     */
    private var mListener: PhotoPreviewFragmentListener? = null

    interface PhotoPreviewFragmentListener {
        fun onPhotoMarkedForDeletion(photo: Photo)
    }

    fun setListener(mListener: PhotoPreviewFragmentListener?) {
        this.mListener = mListener
    }

    private fun askForDeleteConfirmation() {
        val builder = AlertDialog.Builder(context)
                .setMessage(R.string.all_are_you_sure)

        // The fragment deletes nothing itself; it hands the photo to the listener and then closes.
        builder.setPositiveButton(R.string.all_yes) { _, _ ->
            mListener?.onPhotoMarkedForDeletion(mPhoto)
            dismiss()
        }
        builder.setNegativeButton(android.R.string.cancel){ _, _ ->
            //DO NOTHING
        }
        val alert = builder.create()
        alert.show()
    }

    fun getTAG(): String {
        return PhotoPreviewFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation the saved bundle is preferred over the original arguments.
        val photo: Photo? = if (savedInstanceState == null) {
            arguments?.getParcelable(ARG_PARAM_PHOTO)
        } else {
            savedInstanceState.getParcelable(ARG_PARAM_PHOTO)
        }
        // Throws IllegalArgumentException when neither bundle holds a photo.
        requireNotNull(photo)
        mPhoto = photo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        onCreateFullScreen(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_view_photo, container, false)
        // Back press or an outside tap dismisses the sheet without touching the photo.
        isCancelable = true
        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_PARAM_PHOTO, mPhoto)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPhotoContainer = view.findViewById(R.id.photo_container)
        view.findViewById<View>(R.id.back).setOnClickListener { dismiss() }

        view.findViewById<View>(R.id.delete).setOnClickListener { askForDeleteConfirmation() }

        val context = view.context

        // Runs after mPhoto was set in onCreate, which comes earlier in the fragment lifecycle.
        ViewUtils.loadImage(context, mPhotoContainer, mPhoto.uriToLoad)

    }

    companion object {
        private const val ARG_PARAM_PHOTO = "ARG_PARAM_PHOTO"

        @JvmStatic
        fun newInstance(photo: Photo): PhotoPreviewFragment {
            val fragment = PhotoPreviewFragment()

            val args = Bundle()
            args.putParcelable(ARG_PARAM_PHOTO, photo)

            fragment.arguments = args
            return fragment
        }
    }
}
