package com.mivonex.hemophilia.utils.views;

/**
 * Listener that can be registered with an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedListener {
    /**
     * @return true when the back press was handled
     */
    boolean onBackPressed();
}
