/*
 * Loads, subsamples, rotates, rescales and stores pictures, and manages temporary picture files in
 * the app's external pictures directory. Large images are decoded in two passes: a bounds-only
 * pass reads the size, a power-of-two sample size is derived from it, and a second pass decodes at
 * that reduced size so the full image is never held in memory. EXIF orientation is applied either
 * to an in-memory bitmap (getDownscaledBitmap) or by rewriting the file itself
 * (processRotationAndSize). Temporary files share a fixed name prefix followed by the current time
 * in milliseconds, which is how isTempPicturePath and deleteIfTempFile later recognize them. Raw
 * resource ids are encoded into a custom URI string and parsed back out of it.
 */
package com.mivonex.hemophilia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonex.hemophilia.config.AppConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class PictureUtils {

    private static final String TAG = "PictureUtils";

    private static final String RAW_RESOURCE_SCHEME = "rawresource";
    private static final String RAW_RESOURCE_SCHEME_AND_PATHS = RAW_RESOURCE_SCHEME + ":///";
    /**
     * Name prefix of every file made by the temp-file helpers and createPictureFile;
     * isTempPicturePath matches on it, so changing it makes files created earlier stop counting as
     * temporary.
     */
    private static final String PREFIX_TEMP_FILES = "~tmp-m1cr0h-";

    public static Bitmap getDownsampledBitmap(Context context, String path, boolean save) {
        return getDownsampledBitmap(context, path, save, AppConfig.MAX_WORKABLE_PIXELS_DIMENSION);
    }

    /**
     * Decodes the file at path, subsampling by a power of two when its larger side exceeds
     * maxDimension, so the result ends at or below maxDimension and possibly near half of it; no
     * EXIF rotation is applied. With inplace set and sampling applied, the smaller image
     * overwrites the file; on IOException the result is null.
     */
    public static Bitmap getDownsampledBitmap(Context context, String path, boolean inplace, int maxDimension) {

        File file = new File(path);
        Uri uri = Uri.fromFile(file);

        ContentResolver contentResolver = context.getContentResolver();

        try {
            int sampleSize = 1;

                // First pass: inJustDecodeBounds makes decodeStream fill only outWidth and
                // outHeight without allocating pixels.
                InputStream inputStream = contentResolver.openInputStream(uri);

                BitmapFactory.Options dbo = new BitmapFactory.Options();
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, dbo);
                if (inputStream != null) {
                    inputStream.close();
                }

                // Width and height are swapped here, which has no effect because only their
                // maximum is used. If the bounds could not be read, both are -1 and no sampling
                // happens.
                int rotatedWidth, rotatedHeight;
                rotatedWidth = dbo.outHeight;
                rotatedHeight = dbo.outWidth;

                // Example: maxDimension 1024 and a larger side of 4000 give log(0.256)/log(0.5) ≈
                // 1.97, ceil 2, so sampleSize becomes 2^2 = 4 and the decoded side is 1000.
                if (rotatedWidth > maxDimension || rotatedHeight > maxDimension) {
                    // calculating sample size to be some multiple of 2
                    sampleSize = (int) Math.ceil(
                            Math.log(
                                    maxDimension / (double)
                                            Math.max(rotatedWidth, rotatedHeight)
                            )
                                    / Math.log(0.5)
                    );
                    sampleSize = (int) Math.pow(2d, sampleSize);
                }

            Bitmap srcBitmap;

            // A fresh stream is opened because the bounds pass consumed and closed the first one.
            InputStream in = contentResolver.openInputStream(uri);
            if (sampleSize > 1) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;

                srcBitmap = BitmapFactory.decodeStream(in, null, options);
                // Only the subsampled case rewrites the file, and saveToFile with no MIME type
                // encodes it as quality-100 JPEG whatever the source format was; images already
                // within the limit are left untouched.
                if (inplace) {
                    // Saving the subsampled scaled image into the file in case it is the case
                    saveToFile(srcBitmap, file);
                }
            }
            else {
                // no resampling needed
                srcBitmap = BitmapFactory.decodeStream(in);
            }
            if (in != null) {
                in.close();
            }
            return srcBitmap;
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

    }

    public static Bitmap getDownscaledBitmap(Context context, Uri uri) {
        return getDownscaledBitmap(context, uri, AppConfig.PICTURE_MAX_DIMENSION_PIXELS);
    }

    /**
     * Three stages: decode subsampled to the workable size, rotate by the EXIF tag, then scale
     * exactly down to maxDimension with filtering. Each stage may return a new bitmap, and the
     * superseded one is recycled right away to free its pixel memory.
     */
    public static Bitmap getDownscaledBitmap(Context context, Uri uri, int maxDimension) {
        try {
            Bitmap original = loadWorkableBitmap(context, uri, AppConfig.MAX_WORKABLE_PIXELS_DIMENSION);
            if (original == null) return null;

            Bitmap rotated = processRotation(original, uri);
            // processRotation returns the same bitmap when no rotation applies; a differing
            // generation id marks a new bitmap, and only then may the input be recycled, since
            // otherwise it is the bitmap being returned.
            if (rotated.getGenerationId() != original.getGenerationId()) {
                original.recycle();
                original = rotated;
            }

            // scaleDown hands back its input when it already fits, which the same generation check
            // detects.
            Bitmap scaled = scaleDown(original, maxDimension, true);
            if (scaled.getGenerationId() != original.getGenerationId()) {
                original.recycle();
                original = scaled;
            }
            return original;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    public static void processRotationAndSize(String pictureFile) {
        if (pictureFile == null || pictureFile.isEmpty()) { return; }

        processRotationAndSize(pictureFile, AppConfig.MAX_WORKABLE_PIXELS_DIMENSION);
    }

    /**
     * Rewrites the picture file upright and subsampled to maxDimension. Every orientation other
     * than 90, 180 and 270, including undefined and mirrored values, goes through angle 0, so the
     * file is still re-encoded and resampled. An IOException while reading EXIF is only printed
     * and leaves the file untouched.
     */
    public static void processRotationAndSize(String pictureFile, int maxDimension) {
        if (pictureFile == null || pictureFile.isEmpty()) { return; }

        try {
            ExifInterface ei = new ExifInterface(pictureFile);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImageInPlace(pictureFile, 270, maxDimension);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImageInPlace(pictureFile, 180, maxDimension);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImageInPlace(pictureFile, 90, maxDimension);
                    break;
                default:
                    rotateImageInPlace(pictureFile, 0, maxDimension);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean saveToFile(Bitmap bitmap, File file) { return saveToFile(bitmap, file, null); }

    /**
     * Compresses at quality 100 in the format chosen by bestFormat, replacing any content of
     * output; returns the result of compress, or false when the file cannot be opened or written.
     */
    public static boolean saveToFile(Bitmap bitmap, File output, String mimeType) {
        try {
            FileOutputStream fos = new FileOutputStream(output);

            Bitmap.CompressFormat format = bestFormat(mimeType);

            boolean success = bitmap.compress(format, 100, fos);

            fos.flush();
            fos.close();

            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves a Bitmap to the temporary storage and returns it.
     */
    public static File saveToTempFile(Context context, Bitmap bitmap) {
        // When external storage is not mounted this is null, and File.createTempFile then falls
        // back to the system temporary directory.
        File picturesDirectory = getPicturesPath(context);
        // The prefix lets isTempPicturePath recognize the file, and createTempFile appends a
        // random part after the timestamp, so names stay unique within the same millisecond.
        String filePrefix = PREFIX_TEMP_FILES + Calendar.getInstance().getTimeInMillis();

        File temp = null;
        boolean success = false;

        try {
            temp = File.createTempFile(filePrefix, ".jpg", picturesDirectory);
            success = saveToFile(bitmap, temp);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A failed write leaves no partial file behind; the caller gets null.
        if (!success && temp != null) {
            temp.delete();
            temp = null;
        }
        return temp;
    }


    /**
     * Copies the content behind uri byte for byte into a new temp file without decoding it, so the
     * source format and any metadata stay as they are even though the name ends in .jpg. On
     * IOException a partly written temp file is deleted and null is returned.
     */
    public static File saveToTempFile(Context context, Uri uri) {
        File temp = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "r");

            FileDescriptor descriptor = pfd.getFileDescriptor();
            FileInputStream fis = new FileInputStream(descriptor);

            File picturesDirectory = getPicturesPath(context);
            String filePrefix = PREFIX_TEMP_FILES + Calendar.getInstance().getTimeInMillis();
            temp = File.createTempFile(filePrefix, ".jpg", picturesDirectory);
            FileOutputStream fos = new FileOutputStream(temp);

           // Transfer bytes from in to out
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            if (outChannel != null && inChannel != null) {
                // Copies inChannel.size() bytes into the output starting at its position 0.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
            if (outChannel != null) {
                outChannel.close();
            }
            if (inChannel != null) {
                inChannel.close();
            }
            pfd.close();
            return temp;
        } catch (IOException e) {
            e.printStackTrace();
            if (temp != null) {
                temp.delete();
            }
            return null;
        }

    }

    /**
     * @param sourceUri The content URI that holds the picture
     * @param maxDimension the tentative maximum for width or height. Derived sampling is a power
     *                      of 2, hence the final image may be smaller than the specified value.
     * @return the temporary file, or null on failure
     */
    public static File saveToTempFile(Context context, Uri sourceUri, int maxDimension) {
        // Decodes only when the image is larger than maxDimension; otherwise the content is copied
        // unchanged by the byte-copy overload.
        BitmapFactory.Options options;
        Bitmap bitmap;
        File temp;

        ContentResolver contentResolver = context.getContentResolver();

        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = contentResolver.openInputStream(sourceUri);

            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            int sampleSize = 1;
            // Width and height are swapped here; only their maximum matters, so the result is the
            // same.
            int width = options.outHeight;
            int height = options.outWidth;

            // Example: maxDimension 2000 and a larger side of 5000 give log(0.4)/log(0.5) ≈ 1.32,
            // ceil 2, so the sample size is 4 and the stored side is 1250.
            if (width > maxDimension || height > maxDimension) {
                // calculating sample size to be some multiple of 2
                sampleSize = (int) Math.ceil(
                        Math.log(
                                maxDimension / (double)
                                        Math.max(width, height)
                        )
                                / Math.log(0.5)
                );
                sampleSize = (int) Math.pow(2d, sampleSize);
            }

            // Within the limit the file is copied as is rather than re-encoded.
            if (sampleSize == 1) { return saveToTempFile(context, sourceUri); }

            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;

            // Second pass with a fresh stream, decoding only at the reduced size.
            inputStream = contentResolver.openInputStream(sourceUri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }

            // Re-encoded as quality-100 JPEG by saveToTempFile(Context, Bitmap), which returns
            // null on failure; the bitmap is recycled afterwards because only the file is handed
            // back.
            temp = saveToTempFile(context, bitmap);

            bitmap.recycle();
        }
        catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }

        return temp;
    }


    /**
     * Examples: "image/png" gives PNG; "image/webp", an empty string or null give JPEG.
     */
    private static Bitmap.CompressFormat bestFormat(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) { return Bitmap.CompressFormat.JPEG; }

        return mimeType.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Returns the power-of-two sample size that brings the larger side of the file at picture to
     * imageRequestedMaxDimension or below, e.g. 3000 against 1000 gives ceil(1.58) = 2, so 4.
     * Returns 1 when the image fits or its bounds cannot be read, as both are then -1.
     */
    public static int bestSampling(String picture, int imageRequestedMaxDimension) {
        // first just get the image measures
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture, dbo);

        int sampleSize = 1;
        int width = dbo.outHeight;
        int height = dbo.outWidth;

        if (width <= imageRequestedMaxDimension && height <= imageRequestedMaxDimension) { return sampleSize; }

        // calculating sample size to be some multiple of 2
        sampleSize = (int) Math.ceil(
                Math.log(
                        imageRequestedMaxDimension / (double)
                                Math.max(width, height)
                )
                        / Math.log(0.5)
        );
        sampleSize = (int) Math.pow(2d, sampleSize);

       return Math.max(1, sampleSize);
    }

    /**
     * Inverse of getResourceIdFromRawResourceUri.
     */
    public static String buildRawResourceUri(int resourceId) {
        return RAW_RESOURCE_SCHEME_AND_PATHS + resourceId;
    }

    /**
     * Unlike createTempPictureFile, the name has no random part: two calls in the same millisecond
     * give the same path, and a file already there is returned as is rather than replaced. Throws
     * FileNotFoundException when external storage is not mounted.
     */
    public static File createPictureFile(Context context) throws IOException {
        File picturesDirectory = PictureUtils.getPicturesPath(context);
        if (picturesDirectory == null) {
            throw new FileNotFoundException("Directory for " + Environment.DIRECTORY_PICTURES + " not mounted.");
        }

        String filePrefix = PREFIX_TEMP_FILES + Calendar.getInstance().getTimeInMillis();
        String filename = filePrefix + ".jpg";
        String resultPath = new File(picturesDirectory, filename).getAbsolutePath();

        File imageFile = new File(resultPath);
        if (!imageFile.exists()) {
            // The directory is created first because createNewFile fails when the parent is
            // missing.
            picturesDirectory.mkdirs();
            imageFile.createNewFile();
        }
        return imageFile;
    }

    /**
     * File.createTempFile adds a random part and creates a new empty file atomically, so each call
     * yields a distinct file; throws FileNotFoundException when external storage is not mounted.
     */
    public static File createTempPictureFile(Context context) throws IOException {
        File picturesDirectory = PictureUtils.getPicturesPath(context);
        if (picturesDirectory == null) {
            throw new FileNotFoundException("Directory for " + Environment.DIRECTORY_PICTURES + " not mounted.");
        }

        String filePrefix = PREFIX_TEMP_FILES + Calendar.getInstance().getTimeInMillis();

        picturesDirectory.mkdirs();
        File imageFile = File.createTempFile(filePrefix, ".jpg", picturesDirectory);
        return imageFile;
    }

    /**
     * A file that is already gone counts as success.
     */
    public static boolean deleteFile(File file) {
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * Deletes the file only when its name carries the temp prefix. For any other path nothing is
     * deleted, and the result is true only if no file exists there; null or empty input returns
     * true.
     */
    public static boolean deleteIfTempFile(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            if (isTempPicturePath(filePath)) {
                return deleteFile(new File(filePath));
            } else {
                return !(new File(filePath)).exists();
            }
        }
        return true;
    }

    public static boolean deviceHasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Decodes at full size with no sampling: ImageDecoder on Android Q and later,
     * MediaStore.getBitmap before that. Any exception is swallowed and null returned.
     */
    public static Bitmap getBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                bitmap = ImageDecoder.decodeBitmap(source);
            } catch (Exception err) { }
        } else {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            } catch (Exception err) { }
        }
        return bitmap;
    }

    /**
     * App-specific external pictures directory, or null when external storage is not mounted;
     * callers have to handle null.
     */
    public static File getPicturesPath(Context context) {
        if (!isMediaMounted()) {
            return null;
        }

        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static int getResourceIdFromRawResourceUri(String uri) {
        int resourceId = 0;
        if (uri.startsWith(RAW_RESOURCE_SCHEME_AND_PATHS)) {
            String raw = uri.substring(RAW_RESOURCE_SCHEME_AND_PATHS.length());
            try {
                resourceId = Integer.parseInt(raw);
            } catch (NumberFormatException err) { }
        }
        return resourceId;
    }

    private static boolean isMediaMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    public static boolean isRawResourceUri(String pictureUri) {
        return pictureUri.startsWith(RAW_RESOURCE_SCHEME_AND_PATHS);
    }

    /**
     * Matches a bare name that starts with the prefix as well as a path whose last segment does;
     * null or empty input returns false.
     */
    public static boolean isTempPicturePath(String pictureFile) {
        if (pictureFile == null || pictureFile.isEmpty()) { return false; }
        if (pictureFile.startsWith(PREFIX_TEMP_FILES)) {
            return true;
        } else {
            File file = new File(pictureFile);
            String filename = file.getName();
            return filename.startsWith(PREFIX_TEMP_FILES);
        }
    }


    /**
     * Same two-pass power-of-two sampling as getDownsampledBitmap, reading from a content uri;
     * IOException reaches the caller, and a failed decode returns null.
     */
    private static Bitmap loadWorkableBitmap(Context context, Uri uri, int imageRequestedMaxDimension) throws IOException  {
        Bitmap srcBitmap = null;
        ContentResolver contentResolver = context.getContentResolver();

        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        InputStream inputStream = contentResolver.openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, dbo);
        if (inputStream != null) {
            inputStream.close();
        }

        int sampleSize;
        if (dbo.outHeight > imageRequestedMaxDimension || dbo.outWidth > imageRequestedMaxDimension) {
            // calculating sample size to be some multiple of 2
            sampleSize = (int) Math.ceil(
                    Math.log(
                            imageRequestedMaxDimension / (double)
                                    Math.max(dbo.outHeight, dbo.outWidth)
                    )
                            / Math.log(0.5)
            );
            sampleSize = (int) Math.pow(2d, sampleSize);
        } else {
            sampleSize = 1;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = sampleSize;
        inputStream = contentResolver.openInputStream(uri);
        srcBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        return srcBitmap;
    }

    /**
     * Reads EXIF through uri.getPath(), so the uri must carry a file path that ExifInterface can
     * open, else IOException. A missing tag counts as normal, and mirrored orientations are left
     * unrotated.
     */
    private static Bitmap processRotation(Bitmap bitmap, Uri uri) throws IOException {
        ExifInterface ei = new ExifInterface(uri.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, (float) 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, (float) 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, (float) 270);
            default:
                // The same instance comes back, which getDownscaledBitmap relies on to avoid
                // recycling the bitmap it returns.
                return bitmap;
        }
    }

    /**
     * Rotates with bilinear filtering into a bitmap sized to fit the result; 90 and 270 swap the
     * sides, e.g. 4000x3000 becomes 3000x4000. createBitmap may return the source itself for an
     * angle of 0.
     */
    public static Bitmap rotateImage(Bitmap bitmap, float rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates and processes a new image applying a size limitation, inplace.
     */
    private static void rotateImageInPlace(String filePath, int rotationAngle, int maxDimension) {
        // Sampling derived from the file's bounds keeps the decoded bitmap within maxDimension up
        // to one power-of-two step.
        int sampling = PictureUtils.bestSampling(filePath, maxDimension);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampling;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) { return; }

        // No rotation still re-saves the file so the size limit takes effect.
        if (rotationAngle == 0) {
            // outMimeType is filled by the decode, so PNG sources stay PNG and every other format
            // is written as JPEG.
            saveToFile(bitmap, new File(filePath), options.outMimeType);
        } else {
            Bitmap rotated = rotateImage(bitmap, rotationAngle);

            // The source is freed before compressing, leaving only the rotated bitmap in memory.
            bitmap.recycle();

            saveToFile(rotated, new File(filePath), options.outMimeType);

            rotated.recycle();
        }
    }

    /**
     * Fits the bitmap inside a square of imageMaxDimension keeping the aspect ratio, enlarging as
     * well as shrinking. Example: 4000x3000 at 1000 takes min(0.25, 0.333) = 0.25, giving
     * 1000x750; 500x250 at 1000 takes ratio 2, giving 1000x500.
     */
    public static Bitmap scale(Bitmap original, int imageMaxDimension, boolean antiAliasing) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        float ratioX = imageMaxDimension / (float) originalWidth;
        float ratioY = imageMaxDimension / (float) originalHeight;
        float newRatio = Math.min(ratioX, ratioY);

        int scaledWidth = Math.round(originalWidth * newRatio);
        int scaledHeight = Math.round(originalHeight * newRatio);

        // The input itself comes back when the size is unchanged, so callers comparing generation
        // ids skip recycling it.
        if (scaledWidth == originalWidth && scaledHeight == originalHeight) { return original; }

        return Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, antiAliasing);
    }

    /**
     * Same fitting as scale, but it never enlarges: a bitmap already within the limit is returned
     * as the same instance.
     */
    public static Bitmap scaleDown(Bitmap original, int imageMaxDimension, boolean antiAliasing) {
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();

        if (originalWidth <= imageMaxDimension && originalHeight <= imageMaxDimension) {
            return original;
        }

        float ratioX = imageMaxDimension / (float) originalWidth;
        float ratioY = imageMaxDimension / (float) originalHeight;
        float newRatio = Math.min(ratioX, ratioY);

        int scaledWidth = Math.round(originalWidth * newRatio);
        int scaledHeight = Math.round(originalHeight * newRatio);

        if (scaledWidth == originalWidth && scaledHeight == originalHeight) { return original; }

        return Bitmap.createScaledBitmap(original, scaledWidth, scaledHeight, antiAliasing);
    }

}
