/*
 * Declares BarcodeView as a CountBaseView built from only a Context, adding no members.
 */
package com.belritra.datacapture.barcode

import android.content.Context

class BarcodeView(context: Context) : CountBaseView(context)
