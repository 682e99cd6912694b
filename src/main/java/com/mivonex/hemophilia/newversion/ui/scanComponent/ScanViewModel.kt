/*
 * Looks up scanned barcodes through the repository, publishes the outcome to the screen through
 * two LiveData streams, and stores scans as ScanResults records. getScanInformation is the main
 * path. It launches on the injected context, queries the repository, and sends a success either to
 * the form stream or to the OCR stream. On failure it posts an error and saves a record that
 * carries a compressed image. lastScannedBarcode lets OCR-mode calls skip a repeated code until
 * clearOCRScannedData clears it. The read and decoded counters are plain fields that callers
 * increment and reset.
 */
package com.mivonex.hemophilia.newversion.ui.scanComponent

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivonex.hemophilia.model.greendao.ScanResults
import com.mivonex.hemophilia.newversion.data.repository.ScanRepository
import com.mivonex.hemophilia.newversion.domain.model.ScanInformation
import com.mivonex.hemophilia.ui.base.ResourceState
import com.mivonex.hemophilia.utils.PictureUtils
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * getScanInformation and sendCapturedImageForFeedback launch on coroutineContext, while
 * saveInfoOCR always runs on Dispatchers.IO.
 */
class ScanViewModel @Inject constructor(
    private val scanRepository: ScanRepository,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {
    /**
     * Incremented inside getScanInformation on each successful lookup; mCodesRead changes only
     * through the public increment and reset methods.
     */
    var mCodesDecoded = 0
    var mCodesRead = 0

    private val _scanLiveData = MutableLiveData<ResourceState<ScanInformation>>()

    /**
     * Nullable so that clearOCRScannedData can empty it.
     */
    private val _ocrBarCodeScanned = MutableLiveData<ResourceState<ScanInformation>?>()

    /**
     * Starts as null, so the first call to getScanInformation always counts as a different
     * barcode.
     */
    private var lastScannedBarcode: String? = null

    /**
     * The size limit passed to PictureUtils.scaleDown; the quality below is the JPEG setting on
     * Bitmap.compress's 0 to 100 scale.
     */
    private val MAX_DIMENSION_IMAGE_FEEDBACK = 1600
    private val MAX_QUALITY_IMAGE_FEEDBACK = 85

    val codesDecodedCount get() = mCodesDecoded
    val codesReadCount get() = mCodesRead
    val hasCodesDecoded get() = mCodesDecoded > 0
    val hasCodesRead get() = mCodesRead > 0
    val ocrBarCodeScanned: LiveData<ResourceState<ScanInformation>?> = _ocrBarCodeScanned
    val scanLiveData: LiveData<ResourceState<ScanInformation>> = _scanLiveData

    fun incrementCodesDecoded() {
        mCodesDecoded++
    }

    fun incrementCodesRead() {
        mCodesRead++
    }

    fun resetCodesCount() {
        mCodesDecoded = 0
        mCodesRead = 0
    }

    @JvmOverloads
    fun getScanInformation(
        barcodeRead: String,
        medicationConfigured: String? = null,
        username: String? = null,
        formatName: String? = null,
        bitmap: Bitmap? = null,
        bitmapByteArray: ByteArray? = null,
        sendToFormScannedInfo: Boolean = true
    ) {
        viewModelScope.launch(coroutineContext) {
            // A call is skipped only when it is in OCR mode and repeats the last code. For
            // example, a second OCR call with "ABC" just re-posts the current OCR value so
            // observers fire again, with no lookup and no database write. Form-mode calls always
            // go through.
            if (!isDifferentThanLastBarcode(barcodeRead) && sendToFormScannedInfo.not()) {
                _ocrBarCodeScanned.postValue(ocrBarCodeScanned.value)
                return@launch
            }

            // Set before the lookup, so a barcode whose lookup fails still blocks an immediate
            // OCR-mode repeat.
            lastScannedBarcode = barcodeRead

            val scanInformation =
                scanRepository.getScanInformation(username, barcodeRead, medicationConfigured)

            if (scanInformation.isSuccess) {
                incrementCodesDecoded()

                val scanInformationSuccess = scanInformation.getOrNull()

                if (sendToFormScannedInfo) {
                    _scanLiveData.postValue(ResourceState.Success(scanInformation.getOrThrow()))
                } else {
                    _ocrBarCodeScanned.postValue(ResourceState.Success(scanInformation.getOrThrow()))
                }
                // On success the record is saved without a format name or image.
                if (barcodeRead.isNotEmpty()) {
                    saveInfoBarcodeInDataBase(
                        barcodeRead = barcodeRead,
                        information = scanInformationSuccess,
                        medicationConfigured = medicationConfigured,
                        username = username
                    )
                }
            } else {
                // Uses a generic Error when the failed result carries no exception.
                val error = scanInformation.exceptionOrNull()
                    ?: Error("Error decoding barcode")

                // Errors always go to _scanLiveData, even for OCR-mode calls.
                _scanLiveData.postValue(
                    ResourceState.Error(
                        exception = error
                    )
                )

                // A Bitmap takes precedence over the supplied byte array. If compression fails,
                // the record is stored with no image.
                val imageFeedback = if (bitmap != null)
                    convertToByteArray(bitmap)
                else
                    bitmapByteArray

                saveInfoBarcodeInDataBase(
                    barcodeRead = barcodeRead,
                    information = scanInformation.getOrNull(),
                    medicationConfigured = medicationConfigured,
                    username = username,
                    formatName = formatName,
                    bitmapByteArray = imageFeedback
                )
            }
        }
    }

    /**
     * Returns JPEG bytes of a scaled-down copy. Any exception during scaling or compression yields
     * null.
     */
    private fun convertToByteArray(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) return null

        return try {
            val scaledDownBitmap =
                PictureUtils.scaleDown(bitmap, MAX_DIMENSION_IMAGE_FEEDBACK, true)
            val byteArrayOutputStream = ByteArrayOutputStream()
            scaledDownBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                MAX_QUALITY_IMAGE_FEEDBACK,
                byteArrayOutputStream
            )
            val base64Image = byteArrayOutputStream.toByteArray()

            // Recycles only a copy that scaleDown created, never the caller's bitmap; the
            // generationId comparison tells the two apart.
            if (scaledDownBitmap.generationId != bitmap.generationId) {
                scaledDownBitmap.recycle()
            }

            base64Image
        } catch (e: Exception) {
            null
        }
    }

    private fun isDifferentThanLastBarcode(barcodeRead: String): Boolean {
        return barcodeRead != lastScannedBarcode
    }

    private suspend fun saveInfoBarcodeInDataBase(
        barcodeRead: String?,
        information: ScanInformation?,
        medicationConfigured: String? = null,
        username: String? = null,
        formatName: String? = null,
        bitmapByteArray: ByteArray? = null
    ) {
        // Blank input such as "  " stores nothing.
        if (barcodeRead.isNullOrEmpty() || barcodeRead.trim().isEmpty()) return

        // A scan counts as successful when the lookup found a medication or a lot number; null
        // information counts as a failure.
        val success =
            information != null && (information.hasMedication || information.hasLotNumber)

        val scanResult = ScanResults().apply {
            medication = medicationConfigured ?: ""
            text = barcodeRead
            // Stored in whole seconds since the epoch.
            timestamp = Calendar.getInstance().timeInMillis / 1000

            if (!username.isNullOrEmpty()) {
                this.userName = username
            }

            resultMedication = information?.medication
            resultDose = information?.dose
            this.success = success

            // Failed records append the format, so barcode "12345" with formatName "X" is stored
            // as "12345 (X)", or "12345 (null)" when no format is given.
            if (!success) {
                this.text = "$barcodeRead ($formatName)"
                this.image = bitmapByteArray
            }
        }
        scanRepository.insertScanResult(scanResult)
    }

    fun saveInfoOCR(
        updatedScanInformation: ScanInformation,
        medicationConfigured: String? = null,
        username: String? = null,
        formatName: String? = null,
        bitmapByteArray: ByteArray? = null
    ) {
        // Saves first, then posts success, even when the barcode is empty and nothing was saved.
        viewModelScope.launch(Dispatchers.IO) {
            if (!updatedScanInformation.barcode.isNullOrEmpty()) {
                saveInfoBarcodeInDataBase(
                    barcodeRead = updatedScanInformation.barcode,
                    information = updatedScanInformation,
                    medicationConfigured = medicationConfigured,
                    username = username,
                    formatName = formatName,
                    bitmapByteArray = bitmapByteArray
                )
            }

            _scanLiveData.postValue(ResourceState.Success(updatedScanInformation))
        }
    }

    fun sendCapturedImageForFeedback(captured: Bitmap, recycleCapture: Boolean = true) {
        viewModelScope.launch(coroutineContext) {
            // Must convert before recycling, because compressing a recycled bitmap would fail.
            val byteArray = convertToByteArray(captured)

            if (recycleCapture) {
                captured.recycle()
            }

            // Stored as a failed record with fixed "Error" placeholders and a timestamp in
            // seconds.
            val scanResult = ScanResults().apply {
                medication = "Error"
                text = "Error"
                timestamp = Date().time / 1000
                resultMedication = "Error"
                success = false
                image = byteArray
                reason = "error"
            }
            scanRepository.insertScanResult(scanResult)
        }
    }

    fun clearOCRScannedData() {
        // Uses setValue, so this must be called on the main thread. Clearing lastScannedBarcode
        // lets the same code be looked up again in OCR mode.
        _ocrBarCodeScanned.value = null
        lastScannedBarcode = null
    }
}
