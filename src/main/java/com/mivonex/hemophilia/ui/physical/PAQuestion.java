package com.mivonex.hemophilia.ui.physical;

/**
 * Implemented by questions that report their selected option as a string.
 */
public interface PAQuestion {
    String getOptionSelected();
}
