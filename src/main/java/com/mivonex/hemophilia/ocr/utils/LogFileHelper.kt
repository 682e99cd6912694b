/*
 * Writes debug output into app-private storage: JPEG snapshots of bitmaps, a JSON array of
 * per-frame OCR results, and zip archives that bundle files. Each method catches its I/O failures
 * and only prints the stack trace, so callers get no signal that a write failed.
 */
package com.mivonex.hemophilia.ocr.utils

import android.content.Context
import android.graphics.Bitmap
import com.mivonex.hemophilia.ocr.model.MyTextBlock
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogFileHelper {
    /**
     * Each image goes to filesDir/debug_images at JPEG quality 100 and is named by the current
     * millisecond, so two saves within the same millisecond overwrite each other.
     */
    fun saveBitmapToDisk(context: Context, bitmap: Bitmap) {
        try {
            val timestamp = System.currentTimeMillis()
            val fileName = "cropped_image_${timestamp}.jpg"
            val directory = File(context.filesDir, "debug_images")

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val file = File(directory, fileName)
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun writeToFile(
        context: Context,
        allFrames: List<List<MyTextBlock>>,
        fileName: String
    ) {
        try {
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            val outputStreamWriter =
                OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))
            outputStreamWriter.write("[\n")
            // Index of the last non-empty frame, used to omit a trailing comma; frames [A, [], B,
            // []] give index 2 and the lines "[", "A,", "B", "]", while all-empty input gives -1
            // and only "[" and "]".
            val lastWrittenIndex = allFrames.indexOfLast { it.isNotEmpty() }
            allFrames.forEachIndexed { index, line ->
                if (line.isNotEmpty()) {
                    val rawData = OCRLogGenerator.generateRawJson(line)
                    outputStreamWriter.write(rawData)
                    if (index == lastWrittenIndex) {
                        outputStreamWriter.write("\n")
                    } else {
                        outputStreamWriter.write(",\n")
                    }
                }
            }
            outputStreamWriter.write("]")
            outputStreamWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each file becomes an entry named by its bare file name and is copied in 1024-byte chunks
     * until read reports end of stream; two inputs with the same name collide, and the resulting
     * exception stops the archive partway.
     */
    fun zip(files: List<File>, zipFile: File) {
        val bufferSize = 1024
        val data = ByteArray(bufferSize)
        try {
            var total: Int
            val out = FileOutputStream(zipFile)
            val zipOutputStream = ZipOutputStream(out)
            for (item in files) {
                val fi = FileInputStream(item)
                val entry = ZipEntry(item.name)
                zipOutputStream.putNextEntry(entry)
                while (fi.read(data).also { total = it } > 0) {
                    zipOutputStream.write(data, 0, total)
                }
                zipOutputStream.closeEntry()
                fi.close()
            }
            zipOutputStream.close()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
