/*
 * Returns the wrapped SparkScanInternal's current state each time it is invoked, typed as Any?.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.spark.internal.SparkScanInternal

internal class SparkScanInternalProvider(
    private val sparkScanInternal: SparkScanInternal
) : () -> Any? {

    override fun invoke(): Any? {
        return sparkScanInternal.currentState()
    }
}
