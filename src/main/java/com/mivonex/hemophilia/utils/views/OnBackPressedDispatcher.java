package com.mivonex.hemophilia.utils.views;

/**
 * Interface to be implemented by classes that manage {@link OnBackPressedListener}
 * registration.
 */
public interface OnBackPressedDispatcher {
    /**
     * Adds a new {@link OnBackPressedListener} to this dispatcher.
     *
     * @param listener The listener to add
     */
    void addOnBackPressedListener(OnBackPressedListener listener);

    /**
     * Counterpart of addOnBackPressedListener; pass the same instance that was added.
     */
    void removeOnBackPressedListener(OnBackPressedListener listener);
}
