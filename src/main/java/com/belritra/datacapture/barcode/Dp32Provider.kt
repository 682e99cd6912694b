package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * 32 dp converted to pixels.
 */
internal val pxFromDp32 = { 32.pxFromDp() }
