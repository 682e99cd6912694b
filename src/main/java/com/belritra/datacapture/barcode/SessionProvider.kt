/*
 * Function object that returns the NativeBarcodePickSession it was given at construction on every
 * call.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeBarcodePickSession

internal class SessionProvider(private val session: NativeBarcodePickSession):
        Function0<NativeBarcodePickSession> {
    override fun invoke(): NativeBarcodePickSession = session
}
