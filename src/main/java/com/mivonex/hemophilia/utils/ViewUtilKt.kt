/*
 * View extensions: host Activity from the view's context, and a visibility flag where false means
 * GONE.
 */
package com.mivonex.hemophilia.utils

import android.app.Activity
import android.view.View

fun View.getActivity(): Activity = context.getActivity()!!

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
