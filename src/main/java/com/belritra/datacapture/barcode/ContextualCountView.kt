/*
 * Gives CountBaseView a public subclass built from only a Context, adding nothing.
 */
package com.belritra.datacapture.barcode

import android.content.Context

class ContextualCountView(context: Context) : CountBaseView(context)
