/*
 * Callback through which a caller asks its host to update to the given height.
 */
package com.mivonex.hemophilia.ui.treatment;

public interface FragmentHeightChangedListener {
    void requestHeightUpdate(int height);
}
