/*
 * Holds OCR capture settings as LiveData so observers see each change: the image crop percentages,
 * whether capture uses high resolution, and whether the JavaScript engine is used. Each setting
 * has a setter that writes the LiveData, the LiveData itself for observing, and a plain getter for
 * non-observing code that falls back to a default when the value is null.
 */
package com.mivonex.hemophilia.ocr.viewmodel

import kotlin.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class OcrViewModel @Inject constructor() : ViewModel() {
    companion object {
        private const val TAG = "OCR"
        const val DESIRED_HEIGHT_CROP_PERCENT: Int = 25
        const val DESIRED_WIDTH_CROP_PERCENT: Int = 90
        /** When true, capture starts at the fast (non-high) resolution. */
        const val FAST_RESOLUTION_STRATEGY: Boolean = true
        const val DEFAULT_USE_JS = true
    }

    /**
     * Reads the first (height) element, using the constant only if the LiveData holds null.
     */
    val cropHeightPercentage: Int
        get() = _imageCropPercentages.value?.first ?: DESIRED_HEIGHT_CROP_PERCENT

    val cropWidthPercentage: Int
        get() = _imageCropPercentages.value?.second ?: DESIRED_WIDTH_CROP_PERCENT

    // value.first is the height crop percentage.
    // value.second is the width crop percentage.
    private val _imageCropPercentages = MutableLiveData(
        Pair(
            DESIRED_HEIGHT_CROP_PERCENT,
            DESIRED_WIDTH_CROP_PERCENT
        )
    )
    val imageCropPercentages: MutableLiveData<Pair<Int, Int>>
        get() = _imageCropPercentages

    /**
     * Arguments are swapped into (height, width) order to match the pair layout, e.g.
     * setCropDimensions(80, 20) stores Pair(20, 80).
     */
    fun setCropDimensions(width: Int, height: Int) {
        _imageCropPercentages.value = Pair(height, width)
    }

    /**
     * With FAST_RESOLUTION_STRATEGY true this starts false, so capture begins at fast resolution.
     */
    private val _captureHighResolution = MutableLiveData(!FAST_RESOLUTION_STRATEGY)
    val captureHighResolution: MutableLiveData<Boolean>
        get() = _captureHighResolution

    /**
     * A null value counts as false.
     */
    val usingHighResolution: Boolean
        get() = _captureHighResolution.value == true

    fun setHighResolution(highResolution: Boolean) {
        _captureHighResolution.value = highResolution
    }

    private val _useJavascriptEngine = MutableLiveData(DEFAULT_USE_JS)
    val useJavascriptEngine: MutableLiveData<Boolean>
        get() = _useJavascriptEngine


    /** Convenience getter for use in non-livedata contexts */
    val usingJavascriptEngineValue: Boolean
        get() = _useJavascriptEngine.value == true

    fun setUseJavascriptEngine(useJavascriptEngine: Boolean) {
        _useJavascriptEngine.value = useJavascriptEngine
    }
}
