/*
 * Registers a new ScanCallback(owner) on nativeHandle(owner) and returns register's result.
 */
package com.belritra.datacapture.barcode

internal class ProcessingTask(private val owner: BarcodeScanner) : () -> Any? {
    override fun invoke() = nativeHandle(owner).register(ScanCallback(owner))
}
