package com.mivonex.hemophilia.utils

import com.mivonex.hemophilia.BaseApplication

object Strings {
    /**
     * Resolves against the application instance, so it works without an Activity. An unknown id
     * throws Resources.NotFoundException.
     */
    operator fun get(i: Int): String {
        return BaseApplication.shared.getString(i)
    }

    operator fun get(i: Int, vararg obj: Any?): String {
        return BaseApplication.shared.getString(i, *obj)
    }
}
