/*
 * Reads string resources through BaseApplication.shared so callers need no Context, written as
 * Strings[id] or Strings[id, args].
 */
package com.mivonex.hemophilia.utils

import com.mivonex.hemophilia.BaseApplication

object Strings {
    operator fun get(resId: Int): String {
        return BaseApplication.shared.getString(resId)
    }

    operator fun get(resId: Int, vararg formatArgs: Any?): String {
        return BaseApplication.shared.getString(resId, *formatArgs)
    }
}
