/*
 * Static entry point, callable from Java through JvmStatic, that creates a SparkScanInternal from
 * the given settings.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.spark.internal.SparkScanInternal
import com.belritra.datacapture.barcode.spark.capture.SparkScanSettings

object SparkScanFactory {

    @JvmStatic
    fun createSparkScan(settings: SparkScanSettings): SparkScanInternal = SparkScanInternal(settings)
}
