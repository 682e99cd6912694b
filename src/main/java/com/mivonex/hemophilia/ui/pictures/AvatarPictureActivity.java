/*
 * Takes a photo with the system camera, asking for the front lens, lets the user crop it, and
 * returns the cropped file's path to the caller. On first creation onPostCreate sends the capture
 * intent, which writes into a temp file whose path is kept in mCurrentPhotoPath. onActivityResult
 * then loads that file through Glide into the crop view, or finishes if the capture failed. The
 * path is kept across recreation through the saved-state bundle, and onPostCreate reloads it
 * instead of opening the camera again; this works because onRestoreInstanceState runs before
 * onPostCreate. Done crops and sets the result, while discard and back just finish, leaving the
 * default canceled result.
 */
package com.mivonex.hemophilia.ui.pictures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageView;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.config.AppConfig;
import com.mivonex.hemophilia.utils.PictureUtils;

import java.io.File;
import java.io.IOException;

public class AvatarPictureActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "AvatarPictureActivity";

    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private static final int DISPATCH_PICTURE_ACTION = 2;
    /**
     * Bundle key under which mCurrentPhotoPath is kept across recreation.
     */
    private static final String FILE_PATH_KEY = "file_path_key";

    /**
     * Result extra holding the absolute path of the cropped image file.
     */
    public static final String EXTRA_IMAGE_PATH = "image_path_extra";

    private CropImageView mCropImageView;
    /**
     * Absolute path of the file the camera writes into. It is set before the camera opens and
     * restored from saved state.
     */
    private String mCurrentPhotoPath;

    /**
     * Adds several extras that each ask for the front lens. They are only hints, and the capture
     * intent stays valid without them.
     */
    private void addUseFrontCamera(Intent intent) {
        intent.putExtra("com.google.assistant.extra.USE_FRONT_CAMERA", true);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("camerafacing", "front");
        intent.putExtra("previous_mode", "front");
    }

    private void bindDoneDiscardViews() {
        findViewById(R.id.tv_discard).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    private void configureDoneDiscard() {
        bindDoneDiscardViews();
    }

    /**
     * Sets RESULT_OK with the saved file's path only when both the cropped bitmap and the temp
     * file are non-null. A null at either step, or any exception, falls through to
     * RESULT_CANCELED. onClick finishes right after this, so the result set here is the one the
     * caller receives.
     */
    private void cropPicture() {
        try {
            Bitmap croppedBitmap = mCropImageView.getCroppedImage();
            if (croppedBitmap != null) {
                File outFile = PictureUtils.saveToTempFile(this, croppedBitmap);
                if (outFile != null) {
                    mCropImageView.clearImage();
                    Intent result = new Intent();
                    result.putExtra(EXTRA_IMAGE_PATH, outFile.getAbsolutePath());
                    setResult(Activity.RESULT_OK, result);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Capture needs both a camera and a non-null pictures path from PictureUtils.
     */
    private boolean deviceCanTakePicture() {
        return PictureUtils.deviceHasCamera(this) && PictureUtils.getPicturesPath(this) != null;
    }

    private void dispatchTakePictureIntent() {
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        addUseFrontCamera(takePictureIntent);

        // The intent built above is dropped here; the activity finishes and shows the error toast.
        if (!deviceCanTakePicture()) {
            finish();
            Toast.makeText(this, R.string.error_no_camera, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            File file = PictureUtils.createTempPictureFile(this);
            // The path is stored before the camera opens so that onActivityResult and
            // onSaveInstanceState can find the file.
            mCurrentPhotoPath = file.getAbsolutePath();
            // EXTRA_OUTPUT makes the camera write the image into this file rather than return a
            // thumbnail. The authority is the package name plus ".provider" and must match the
            // FileProvider declared for the app.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            file));
            takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, AppConfig.CAPTURE_MAX_SIZE);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(takePictureIntent, DISPATCH_PICTURE_ACTION);
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Glide decodes the file off the main thread, sized against AVATAR_MAX_DIMENSION_PIXELS on
     * each side, and hands the bitmap to the crop view. Passing this activity to Glide.with ties
     * the request to the activity's lifecycle.
     */
    private void loadBitmap() {
        Glide.with(this)
                .asBitmap()
                .load(mCurrentPhotoPath)
                .override(AppConfig.AVATAR_MAX_DIMENSION_PIXELS, AppConfig.AVATAR_MAX_DIMENSION_PIXELS)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        mCropImageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                        // After Glide clears the request its bitmap may be reused, so the view
                        // must drop it here.
                        mCropImageView.clearImage();
                    }
                });
    }

    protected String getScreenName() {
        return "change_avatar";
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DISPATCH_PICTURE_ACTION) {
            // Loading happens only when the camera reported success and a path was recorded;
            // otherwise there is nothing to crop and the activity closes.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                loadBitmap();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.tv_discard:
                finish();
                break;

            case R.id.tv_done:
                // cropPicture runs before finish so its setResult reaches the caller.
                cropPicture();
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_avatar_picture);

        mCropImageView = findViewById(R.id.crop_image_view);
        // Locks the crop frame's aspect ratio while the user resizes it.
        mCropImageView.setFixedAspectRatio(true);

        configureDoneDiscard();
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A null bundle means a first start, so the camera opens. After recreation, the restored
        // path is reloaded instead, which avoids a second capture.
        if (savedInstanceState == null) {
            dispatchTakePictureIntent();
        } else {
            loadBitmap();
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The value is read as Serializable to match putSerializable in onSaveInstanceState. A
        // missing key gives null and leaves the field unchanged.
        final String path = (String)savedInstanceState.getSerializable(FILE_PATH_KEY);
        if (path != null) {
            mCurrentPhotoPath = path;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The path is written only when set, so the bundle never holds a null entry for it.
        if (mCurrentPhotoPath != null) {
            outState.putSerializable(FILE_PATH_KEY, mCurrentPhotoPath);
        }
        super.onSaveInstanceState(outState);
    }
}
