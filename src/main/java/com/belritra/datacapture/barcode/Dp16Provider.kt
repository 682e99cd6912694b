package com.belritra.datacapture.barcode

import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp

/**
 * 16 dp converted to pixels.
 */
internal val pxFromDp16 = { 16.pxFromDp() }
