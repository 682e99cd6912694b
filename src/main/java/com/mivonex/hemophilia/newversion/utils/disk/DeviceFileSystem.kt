/*
 * Copies content URIs into temporary files through PictureUtils and downloads remote files through
 * Glide, using the application context for both.
 */
package com.mivonex.hemophilia.newversion.utils.disk

import android.content.Context
import android.net.Uri
import com.mivonex.hemophilia.newversion.app.di.module.GlideApp
import com.mivonex.hemophilia.utils.PictureUtils
import java.io.File

class DeviceFileSystem(private val appContext: Context) : IDeviceFileSystem {
    fun saveToTempFile(fileUri: Uri): File {
        return PictureUtils.saveToTempFile(appContext, fileUri) // TODO: CHECK FOR EXCEPTION AND HIGH LEVEL HANDLING
    }

    /**
     * The dimension goes straight to PictureUtils with the URI. Any exception it throws reaches
     * the caller, since nothing here catches it.
     */
    override fun saveToTempFile(fileUri: Uri, dimension: Int):
            File {
        return PictureUtils.saveToTempFile( // TODO: CHECK FOR EXCEPTION AND HIGH LEVEL HANDLING
            appContext,
            fileUri,
            dimension
        )
    }

    override fun downloadToFile(url: String): File? {
        if (url.isEmpty()) return null

        // submit().get() blocks the calling thread until Glide finishes. Any failure is printed
        // and turned into null, the same result an empty URL gets.
        return try {
            GlideApp.with(appContext)
                .asFile()
                .load(url)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
