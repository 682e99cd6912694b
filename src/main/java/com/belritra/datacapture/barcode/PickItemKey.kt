/*
 * Composite key of item data and pick state, so the same item in two different states yields two
 * distinct keys.
 */
package com.belritra.datacapture.barcode

import com.belritra.datacapture.barcode.pick.capture.BarcodePickState

/**
 * A class that represents a composite key from item data and state.
 */
internal class PickItemKey(private val itemData: String, val state: BarcodePickState) {

    /**
     * Equal only to another PickItemKey with equal itemData and equal state; the identity check
     * just short-circuits that comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PickItemKey) {
            return false
        }

        if (itemData != other.itemData) {
            return false
        }
        if (state != other.state) {
            return false
        }
        return true
    }

    /**
     * Mixes both fields with the usual 31 multiplier, consistent with equals: keys with equal
     * itemData and state always hash alike.
     */
    override fun hashCode(): Int {
        var result = itemData.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(itemData=$itemData, state=$state)"
    }
}
