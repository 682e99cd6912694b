/*
 * Keeps a list of photos shown in a horizontal RecyclerView and lets the user add to it until it
 * holds five, either from a camera capture written to a FileProvider file or from the system photo
 * picker, whose images are copied into new picture files. Image processing runs on the IO
 * dispatcher, and each finished photo is posted through mHandler to the main thread, where it is
 * appended, the adapter is notified and the listener is told. mPhotoList is the same instance the
 * adapter renders, mPhoto and mIsPictureBeingTaken track one capture in flight, and removals come
 * back from a preview dialog through onPhotoMarkedForDeletion. Launchers registered in
 * onViewCreated are unregistered in onDestroyView, which also drops the listener, so setListener
 * must be called again after the view is recreated.
 */
package com.mivonex.hemophilia.ui.pictures

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivonex.hemophilia.R
import com.mivonex.hemophilia.config.AppConfig
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.utils.MHDateUtils
import com.mivonex.hemophilia.utils.PictureUtils
import com.mivonex.hemophilia.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PhotosFragment : Fragment(), View.OnClickListener,
    PictureRvAdapter.OnClickPictureListener,
    PhotoPreviewFragment.PhotoPreviewFragmentListener {

    /**
     * Callbacks to the owner, fired on the main thread after a photo has been appended to the list
     * or removed from it.
     */
    interface PhotosFragmentListener {
        fun onPhotoAdded(photo: Photo)
        fun onPhotoMarkedForDeletion(photo: Photo)
    }

    /**
     * Main-looper handler created in onCreate; IO work posts list changes through it so mPhotoList
     * and the adapter are only touched on the main thread, and onDestroyView clears whatever is
     * still queued.
     */
    lateinit var mHandler: Handler
    /**
     * Set once the camera intent is launched and cleared when its result arrives; onClickAddPhoto
     * ignores taps while it is set.
     */
    private var mIsPictureBeingTaken = false

    private var mListener: PhotosFragmentListener? = null
    /**
     * Photo whose path is the file handed to the camera; it is saved in instance state so the
     * capture result can still be matched after the fragment is recreated.
     */
    private var mPhoto: Photo? = null
    /**
     * This exact list is passed to PictureRvAdapter, so every add, remove or replace here must be
     * followed by a matching notify call.
     */
    private var mPhotoList = arrayListOf<Photo>()
    private var mRvAdapter: PictureRvAdapter? = null
    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Intent>

    /**
     * Fresh Photo with empty notes, used for both camera and picker photos.
     */
    private fun buildPictureModel(): Photo {
        return Photo().apply {
            notes = ""
        }
    }

    private fun deleteCreatedPhotoFile(photo: Photo) {
        val f = File(photo.path)
        if (f.exists()) {
            f.delete()
        }
        photo.path = null
    }

    /**
     * Capture needs both a camera and a pictures directory; if either is missing, initCamera shows
     * a toast instead.
     */
    private fun deviceCanTakePicture(): Boolean {
        return PictureUtils.deviceHasCamera(requireContext()) && PictureUtils.getPicturesPath(
            requireContext()
        ) != null
    }

    private fun fillPhotoWithIntentResult(imageReturnedIntent: Intent, photo: Photo) {
        if (imageReturnedIntent.data != null) {
            deleteCreatedPhotoFile(photo)
            photo.path =
                PictureUtils.saveToTempFile(context, imageReturnedIntent.data,
                    AppConfig.MAX_WORKABLE_PIXELS_DIMENSION
                )?.absolutePath
        } else {
            val f = File(photo.path)
            if (!f.exists() || f.length() <= 0) {
                photo.path = null
            }
        }
    }

    /**
     * Creates the target file, wraps it in a FileProvider URI under the authority packageName +
     * ".provider" and passes it as EXTRA_OUTPUT so the camera app writes the full image there; an
     * IOException from file creation is printed and nothing is launched, leaving the busy flag
     * false.
     */
    private fun initCamera() {
        if (deviceCanTakePicture()) {
            try {
                context?.let { context ->
                    val stubPhoto = buildPictureModel()
                    val photoFile = PictureUtils.createPictureFile(requireContext())
                    stubPhoto.path = photoFile.absolutePath
                    val photoURI = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        photoFile
                    )
                    val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        putExtra(MediaStore.EXTRA_SIZE_LIMIT, AppConfig.CAPTURE_MAX_SIZE)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    takePhotoLauncher.launch(i)
                    // Set after launch; the result arrives later through takePhotoLauncher and is
                    // read back in onTakePhotoFinished.
                    mPhoto = stubPhoto
                    mIsPictureBeingTaken = true
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(
                requireContext(),
                R.string.message_unable_to_take_photo,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Once either photo is persisted only ids are compared; for two unsaved photos a match is
     * identity or a shared non-empty path or url, so two unsaved photos with null paths but the
     * same url count as one.
     */
    private fun isSamePhoto(p1: Photo, p2: Photo): Boolean {
        return if (p1.isPersisted() || p2.isPersisted()) {
            p1.id == p2.id
        } else {
            (p1 == p2
                    || (!p1.path.isNullOrEmpty() && p1.path == p2.path)
                    || (!p1.url.isNullOrEmpty() && p1.url == p2.url))
        }
    }

    /**
     * Uses the framework permission request with code 2, answered in onRequestPermissionsResult,
     * which then calls initCamera.
     */
    private fun launchCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 2 is the camera permission request
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        } else {
            initCamera()
        }
    }

    /**
     * Appends at the end, so the inserted position is the new last index: a list of 2 becomes 3
     * and position 2 is notified.
     */
    private fun onPhotoAdded(p: Photo) {
        mPhotoList.add(p)
        mRvAdapter?.let { it.notifyItemInserted(mPhotoList.size - 1) }
        mListener?.onPhotoAdded(p)
    }

    /**
     * Clears the busy flag and mPhoto before any check, so a cancelled or failed capture unblocks
     * the add button.
     */
    private fun onTakePhotoFinished(isOk: Boolean, imageReturnedIntent: Intent?) {
        mIsPictureBeingTaken = false
        val photo = mPhoto
        mPhoto = null
        if (photo == null || !isOk) {
            return
        }
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // initCamera always sets path to the created file, so a capture normally takes
                // this branch; the time is stamped and the image rotated and resized off the main
                // thread.
                val hasTakenPicture = !photo.path.isNullOrEmpty()
                val hasUrl = !photo.url.isNullOrEmpty()
                if (hasTakenPicture) {
                    photo.happenedAt = MHDateUtils.getNowInSeconds()
                    PictureUtils.processRotationAndSize(photo.path)
                }
                if (hasTakenPicture || hasUrl) {
                    mHandler.post { onPhotoAdded(photo) }
                }
            }
        }
    }

    /**
     * Each URI is copied into its own new picture file, stamped and processed; an exception for
     * one URI is logged and mapNotNull drops it, so the others are still added in their original
     * order.
     */
    private fun processUris(uris: List<Uri>) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val newPhotos = uris.mapNotNull { uri ->
                    try {
                        val photoFile =
                            PictureUtils.createPictureFile(requireContext())
                        val inputStream = requireContext().contentResolver.openInputStream(uri)
                        val outputStream = FileOutputStream(photoFile)
                        inputStream?.use { input ->
                            outputStream.use { output ->
                                input.copyTo(output)
                            }
                        }
                        buildPictureModel().apply {
                            path = photoFile.absolutePath
                            happenedAt = MHDateUtils.getNowInSeconds()
                            PictureUtils.processRotationAndSize(path)
                        }
                    } catch (e: Exception) {
                        Log.e("PhotoPicker", "Failed to process URI: $uri", e)
                        null
                    }
                }
                newPhotos.forEach { photo ->
                    mHandler.post { onPhotoAdded(photo) }
                }
            }
        }
    }

    /**
     * Despite its name it checks the camera permission: it returns false when the fragment is not
     * attached, true when the permission is already granted, and otherwise launches the request
     * and returns false, in which case a grant goes straight to initCamera without showing the
     * chooser.
     */
    private fun requestNotificationPermission(): Boolean {
        if (!isAdded || isDetached || isRemoving) return false
        val permissionCamera = Manifest.permission.CAMERA
        if (ContextCompat.checkSelfPermission(requireContext(), permissionCamera)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        requestPermissionLauncher.launch(arrayOf(permissionCamera))
        return false
    }

    /**
     * Item indices follow the options array: 0 opens the camera, 1 opens the picker limited to
     * images, and anything else just closes the dialog.
     */
    private fun selectImage() {
        val options = arrayOf(
            getString(R.string.label_take_photo),
            getString(R.string.label_select_from_gallery),
            getString(R.string.label_cancel_dialog),
        )
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.label_add_photo))
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> {
                    launchCamera()
                    dialog.dismiss()
                }

                1 -> {
                    pickMultipleMedia.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    dialog.dismiss()
                }

                else -> {
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    /**
     * Deletes the local files of photos that were never persisted; the list itself and the adapter
     * are left unchanged.
     */
    fun discardChanges() {
        if (context == null) {
            return
        }
        mPhotoList
            .filter { !it.isPersisted() }
            .forEach { it.deleteLocalArchive() }
    }

    /**
     * Returns the live list, so callers see later additions and removals.
     */
    fun getPhotos(): List<Photo> = mPhotoList

    override fun onClick(view: View) {
        if (view.id == R.id.add_photo_btn) {
            onClickAddPhoto()
        }
    }

    override fun onClickAddPhoto() {
        if (mIsPictureBeingTaken) {
            return
        }
        // The limit is checked against the current size; picker results are trimmed again in
        // onCreate because one pick can return several images.
        if (mPhotoList.size < MAX_NUMBER_OF_PHOTOS) {
            if (requestNotificationPermission()) {
                selectImage()
            }
        } else {
            activity?.let { ToastUtils.showInfoResource(it, R.string.error_max_photos_reached) }
        }
    }

    /**
     * The preview only gets this fragment as its listener between its ON_START and ON_DESTROY, so
     * it cannot call back after it has been destroyed.
     */
    override fun onClickPhoto(position: Int, v: View) {
        if (position < 0 || position >= mPhotoList.size) {
            return
        }
        val photoPreview = PhotoPreviewFragment.newInstance(mPhotoList[position])
        photoPreview.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                photoPreview.setListener(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                photoPreview.setListener(null)
            }
        })
        photoPreview.show(childFragmentManager, "DIALOG_PREVIEW_PHOTO_TAG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            mPhoto = it.getParcelable(PHOTO_KEY)
            if (it.containsKey(EXTRA_PHOTO_LIST)) {
                mPhotoList = it.getParcelableArrayList(EXTRA_PHOTO_LIST)!!
            }
        }

        // Photo picker launcher inicialitzat
        pickMultipleMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            if (!uris.isNullOrEmpty()) {
                // Keeps only as many URIs as free slots remain: with 3 photos and 5 picked,
                // take(2) keeps two; coerceAtLeast stops a negative count when setPhotos has
                // loaded more than the limit.
                processUris(uris.take((MAX_NUMBER_OF_PHOTOS - mPhotoList.size).coerceAtLeast(0)))
            }
        }

        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pics, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These two launchers are registered in onViewCreated, so they are unregistered here and
        // registered afresh with the next view.
        requestPermissionLauncher.unregister()
        takePhotoLauncher.unregister()
        mHandler.removeCallbacksAndMessages(null)
        mListener = null
    }

    /**
     * Finds the first matching entry using isSamePhoto and posts its removal by index; a photo not
     * found in the list is ignored.
     */
    override fun onPhotoMarkedForDeletion(photo: Photo) {
        var target = -1
        for (index in mPhotoList.indices) {
            if (isSamePhoto(mPhotoList[index], photo)) {
                target = index
                break
            }
        }
        if (target < 0) {
            return
        }
        mHandler.post { onPhotoMarkedForDeletion(target) }
    }

    /**
     * Removes first so the adapter is notified against the updated list, then hands the removed
     * photo to the listener.
     */
    private fun onPhotoMarkedForDeletion(i: Int) {
        val photo = mPhotoList.removeAt(i)
        mRvAdapter?.notifyItemRemoved(i)
        mListener?.onPhotoMarkedForDeletion(photo)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Camera permission request
            2 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initCamera()
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PHOTO_KEY, mPhoto)
        outState.putParcelableArrayList(EXTRA_PHOTO_LIST, mPhotoList)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.recyclerview)
        rv.setHasFixedSize(true)
        rv.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter reads mPhotoList directly rather than a copy.
        mRvAdapter = PictureRvAdapter(mPhotoList, this)
        rv.adapter = mRvAdapter

        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allAreGranted = result.values.all { it }
            if (allAreGranted) {
                initCamera()
            }
        }
        takePhotoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onTakePhotoFinished(
                    result?.resultCode == Activity.RESULT_OK,
                    result?.data
                )
            }
    }

    fun setListener(listener: PhotosFragmentListener?) {
        mListener = listener
    }

    /**
     * Empty to empty does nothing, empty to non-empty notifies a range insert, for example 3
     * photos give notifyItemRangeInserted(0, 3), and any other change redraws everything.
     */
    fun setPhotos(photos: List<Photo>) {
        val wasEmpty = mPhotoList.isEmpty()
        val nowEmpty = photos.isEmpty()
        if (wasEmpty && nowEmpty) {
            return
        }
        mPhotoList.clear()
        mPhotoList.addAll(photos)
        if (wasEmpty && !nowEmpty) {
            mRvAdapter?.notifyItemRangeInserted(0, photos.size)
        } else {
            mRvAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val PHOTO_KEY = "photo_key"
        private const val EXTRA_PHOTO_LIST = "photo_list_key"
        private const val MAX_NUMBER_OF_PHOTOS = 5
        fun newInstance() = PhotosFragment()
        /**
         * Copies the photos into an ArrayList for the arguments bundle, which onCreate reads when
         * there is no saved state.
         */
        fun newInstance(photos: List<Photo>) =
            PhotosFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_PHOTO_LIST, ArrayList(photos))
                }
            }
    }
}
