package com.mivonex.hemophilia.utils.views;

/**
 * Listener that can be registered with an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedListener {
}
