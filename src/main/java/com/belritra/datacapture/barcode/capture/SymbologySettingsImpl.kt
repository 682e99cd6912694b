/*
 * Wraps a native symbology settings object and forwards every getter and setter through one
 * SymbologySettingsProxyAdapter built from it. The adapter is the wrapper's only state, so every
 * read reflects the native object at the moment of the call. Equality and hashing are built from
 * those live values, not from object identity. Two settings that report the same symbology, flags,
 * active symbol counts, extensions and checksums therefore compare equal even when different
 * native objects back them.
 */
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Checksum
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import java.util.EnumSet

@Mockable
class SymbologySettingsImpl(
    impl: NativeSymbologySettings
) : SymbologySettings(), SymbologySettingsProxy {

    /**
     * Every method below goes through this adapter, so the wrapper never caches any value.
     */
    private val proxyAdapter = SymbologySettingsProxyAdapter(impl)

    @NativeImpl
    override fun _impl(): NativeSymbologySettings = proxyAdapter._impl()

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other !is SymbologySettings) {
            return false
        }
        // The symbology is compared by reference, and the flags by value. Each set is compared by
        // equal size plus containsAll, which for sets means both contain exactly the same
        // elements. The other side may be any SymbologySettings, not only this class.
        return getSymbology() === other.getSymbology()
            && isEnabled() == other.isEnabled()
            && isColorInvertedEnabled() == other.isColorInvertedEnabled()
            && getActiveSymbolCounts().size == other.getActiveSymbolCounts().size
            && getActiveSymbolCounts().containsAll(other.getActiveSymbolCounts())
            && getEnabledExtensions().size == other.getEnabledExtensions().size
            && getEnabledExtensions().containsAll(other.getEnabledExtensions())
            && getChecksums().size == other.getChecksums().size
            && getChecksums().containsAll(other.getChecksums())
    }

    /**
     * Each part is combined order-independently so that settings equal under equals get the same
     * hash. For counts, the sorted list {3, 1, 2} becomes [1, 2, 3] and folds to 1*10*0 + 2*10*1 +
     * 3*10*2 = 80. Extensions and checksums are summed, so their iteration order does not matter.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + getSymbology().hashCode()
        result = 31 * result + (if (isEnabled()) 1 else 0)
        result = 31 * result + (if (isColorInvertedEnabled()) 1 else 0)
        // Counts are sorted first so the hash does not depend on set iteration order
        result = 31 * result + getActiveSymbolCounts().sorted().foldIndexed(
            0,
            { index, acc, count -> acc + count * 10 * index }
        )
        result = 31 * result + getEnabledExtensions().fold(0, { acc, ext -> acc + ext.hashCode() })
        result = 31 * result + getChecksums().fold(0, { acc, checksum -> acc + checksum.hashCode() })
        return result
    }

    @ProxyFunction(property = "symbology")
    override fun getSymbology(): Symbology = proxyAdapter.getSymbology()

    @ProxyFunction(property = "isEnabled")
    override fun isEnabled(): Boolean = proxyAdapter.isEnabled()

    @ProxyFunction(property = "isEnabled")
    override fun setEnabled(newValue: Boolean) {
        proxyAdapter.setEnabled(newValue)
    }

    @ProxyFunction(property = "isColorInvertedEnabled")
    override fun isColorInvertedEnabled(): Boolean = proxyAdapter.isColorInvertedEnabled()

    @ProxyFunction(property = "isColorInvertedEnabled")
    override fun setColorInvertedEnabled(newValue: Boolean) {
        proxyAdapter.setColorInvertedEnabled(newValue)
    }

    @ProxyFunction(property = "activeSymbolCounts")
    override fun getActiveSymbolCounts(): Set<Short> = proxyAdapter.getActiveSymbolCounts()

    @ProxyFunction(property = "activeSymbolCounts")
    override fun setActiveSymbolCounts(newValue: Set<Short>) {
        proxyAdapter.setActiveSymbolCounts(newValue)
    }

    /**
     * Extensions are switched one name at a time. The resulting set is read back through
     * getEnabledExtensions, which equals and hashCode use.
     */
    @ProxyFunction
    override fun isExtensionEnabled(extension: String): Boolean {
        return proxyAdapter.isExtensionEnabled(extension)
    }

    @ProxyFunction
    override fun setExtensionEnabled(extension: String, enable: Boolean) {
        proxyAdapter.setExtensionEnabled(extension, enable)
    }

    @ProxyFunction(property = "enabledExtensions")
    override fun getEnabledExtensions(): Set<String> = proxyAdapter.getEnabledExtensions()

    @ProxyFunction(nativeName = "toJson")
    override fun toJson(): String {
        return proxyAdapter.toJson()
    }

    /**
     * Checksums come back as an EnumSet from the adapter and are part of both equals and hashCode.
     */
    override fun getChecksums(): EnumSet<Checksum> = proxyAdapter.getChecksums()

    override fun setChecksums(checksums: EnumSet<Checksum>) {
        proxyAdapter.setChecksums(checksums)
    }
}
