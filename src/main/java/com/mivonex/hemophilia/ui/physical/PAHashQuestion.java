package com.mivonex.hemophilia.ui.physical;

import java.util.HashMap;

/**
 * Implemented by questions whose answer is a map of selected values.
 */
public interface PAHashQuestion {
    HashMap getSelectedValues();
}
