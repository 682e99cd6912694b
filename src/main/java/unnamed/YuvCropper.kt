package unnamed

import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import kotlin.math.min

/**
 * Utility per il cropping dei dati di luminanza (Y) da un oggetto `android.media.Image`.
 * Questa classe ottimizza l'uso di un buffer interno per ridurre l'allocazione di memoria
 * durante l'elaborazione continua di frame.
 */
class YuvCropper {

    /**
     * Buffer interno riutilizzato per memorizzare i dati Y croppati.
     * Evita allocazioni multiple, dimensionandosi automaticamente se necessario.
     */
    private var croppedYDataBuffer = ByteArray(0)

    /**
     * Rappresenta il risultato di un'operazione di cropping.
     *
     * @property data Dati grezzi dell'immagine croppata (luminanza YUV). Vuoto se il crop fallisce prima della copia,
     * parziale se la copia si interrompe.
     * @property width Larghezza dell'area croppata. 0 se il crop fallisce prima della copia.
     * @property height Altezza dell'area croppata (righe copiate se la copia si interrompe). 0 se il crop fallisce prima della copia.
     */
    data class CropResult(
        val data: ByteArray = ByteArray(0),
        val width: Int = 0,
        val height: Int = 0
    )


    /**
     * Inverte i valori dei pixel in un array di byte.
     * Modifica `data` in-place.
     *
     * @param data Array di byte da invertire.
     * @param size Numero di byte da invertire.
     */
    private fun invertData(data: ByteArray, size: Int) {
        val endIndex = min(size, data.size)
        if (endIndex <= 0) return
        for (i in 0 until endIndex) {
            // Masking with 0xFF reads the signed byte as 0..255 before inverting, so 255 becomes 0
            // and 16 becomes 239.
            data[i] = (255 - (data[i].toInt() and 0xFF)).toByte()
        }
    }

    /**
     * Inverte i dati solo se richiesto.
     *
     * @param data Array di byte da invertire.
     * @param size Numero di byte da invertire.
     * @param shouldInvert Se true, esegue l'inversione.
     */
    private fun invertDataIfNeeded(data: ByteArray, size: Int, shouldInvert: Boolean) {
        if (shouldInvert) invertData(data, size)
    }


    /**
     * Ottiene o ridimensiona il buffer interno per i dati croppati.
     *
     * @param requiredSize Dimensione richiesta del buffer.
     * @return Array di byte del buffer interno.
     */
    private fun getOrResizeBuffer(requiredSize: Int): ByteArray {
        // The buffer is reallocated whenever the size differs, including when it shrinks. A
        // successful result shares this array, so the next crop of the same size overwrites data
        // held by an earlier result.
        if (croppedYDataBuffer.size != requiredSize) {
            croppedYDataBuffer = ByteArray(requiredSize)
        }
        return croppedYDataBuffer
    }

    /**
     * Estrae i dati di luminanza (Y) dall'immagine, croppandoli secondo un rettangolo specificato.
     *
     * @param image Immagine da cui estrarre i dati (solo Y viene processato).
     * @param cropRect Rettangolo di cropping (intero).
     * @param shouldInvert Se true, inverte i valori di luminanza.
     * @return Un [CropResult] con dati e dimensioni.
     * In caso di fallimento i campi saranno di default (vuoti o a zero), oppure parziali se la copia si interrompe.
     */
    fun cropImage(image: Image, cropRect: Rect, shouldInvert: Boolean): CropResult {
        val imageWidth = image.width
        val imageHeight = image.height

        // 1) Controlli preliminari
        if (cropRect.left < 0 || cropRect.top < 0 ||
            cropRect.right > imageWidth || cropRect.bottom > imageHeight ||
            cropRect.isEmpty
        ) {
            System.err.println(
                "YuvCropper Error: Invalid cropRect $cropRect " +
                        "for image dimensions ${imageWidth}x$imageHeight"
            )
            return CropResult()
        }

        val croppedWidth = cropRect.width()
        val croppedHeight = cropRect.height()
        // One byte per luma pixel with rows packed and no padding. For example, a 640x480 crop
        // needs 307200 bytes.
        val requiredSize = croppedWidth * croppedHeight

        // 2) Ottieni buffer interno e info sul piano Y
        val targetBuffer = getOrResizeBuffer(requiredSize)
        val yPlane = image.planes[0]
        val yBuffer: ByteBuffer = yPlane.buffer
        // Row stride can exceed the image width because of row padding. The source therefore
        // advances by stride while the destination advances by croppedWidth.
        val yRowStride = yPlane.rowStride
        val yPixelStride = yPlane.pixelStride

        // Supporto soltanto per piani con pixel stride=1
        if (yPixelStride != 1) {
            System.err.println(
                "YuvCropper Error: Y plane pixel stride is not 1 " +
                        "($yPixelStride), unsupported."
            )
            return CropResult()
        }

        // 3) Estrai i dati riga per riga
        var sourceOffset = cropRect.top * yRowStride + cropRect.left * yPixelStride
        var destOffset = 0
        yBuffer.position(0)

        for (row in 0 until croppedHeight) {
            // Only croppedWidth bytes must fit past the row start, because the last row of the
            // plane may be shorter than a full stride.
            if (sourceOffset + croppedWidth <= yBuffer.capacity() &&
                destOffset + croppedWidth <= targetBuffer.size
            ) {
                // Copia i byte di luminanza
                for (i in 0 until croppedWidth) {
                    targetBuffer[destOffset + i] = yBuffer.get(sourceOffset + i)
                }
                destOffset += croppedWidth
                sourceOffset += yRowStride
            } else {
                // Fallback parziale: restituisci i dati raccolti finora
                System.err.println("YuvCropper Error: Buffer capacity error during copy.")
                // The partial result is a copy sized to the rows fully copied. Its height is that
                // row count, and no inversion is applied.
                return CropResult(
                    targetBuffer.copyOfRange(0, destOffset),
                    croppedWidth,
                    row
                )
            }
        }

        // 4) Inversione se richiesta
        invertDataIfNeeded(targetBuffer, requiredSize, shouldInvert)

        // 5) Se arrivati qui, il crop è riuscito
        return CropResult(targetBuffer, croppedWidth, croppedHeight)
    }

    /**
     * Estrae i dati di luminanza (Y) da un [ImageProxy] in formato YUV_420_888, croppandoli
     * con un rettangolo specificato.
     *
     * @param imageProxy Proxy dell'immagine da cui estrarre i dati (solo Y viene processato).
     * @param cropRect Rettangolo di cropping (intero).
     * @param shouldInvert Se true, inverte i valori di luminanza.
     * @return Un [CropResult] con dati e dimensioni.
     * In caso di fallimento i campi saranno di default (vuoti o a zero), oppure parziali se la copia si interrompe.
     */
    fun cropImageProxy(
        imageProxy: ImageProxy, cropRect: Rect, shouldInvert: Boolean
    ): CropResult {
        // 1) Controllo formato
        if (imageProxy.format != ImageFormat.YUV_420_888) {
            System.err.println(
                "YuvCropper Error: Image format must be YUV_420_888, " +
                        "but was ${imageProxy.format}"
            )
            return CropResult()
        }

        // When no underlying image is available, the result is empty.
        val image = imageProxy.image ?: return CropResult()

        // 2) Delego al metodo che lavora su android.media.Image
        return cropImage(image, cropRect, shouldInvert)
    }
}
