/*
 * Exposes a native tracked object's location, identifier and UTF-8 text as read-only properties.
 * Each access reads the native object again.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedObject
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class TrackedObjectWrapper(
    val _NativeTrackedObject: NativeTrackedObject,
    proxyCache: ProxyCache
) {

    /**
     * This convenience constructor supplies the global proxy cache.
     */
    constructor(trackedObject: NativeTrackedObject) : this(trackedObject, getGlobalProxyCache())

    val location: Quadrilateral
        get() = _NativeTrackedObject.locationIgnoringLicense

    val identifier: Int
        get() = _NativeTrackedObject.identifier

    val utf8Text: String
        get() = _NativeTrackedObject.utf8String

}
