/*
 * Reads a string array, sorts it with String.compareTo, and wraps it in a plain ArrayAdapter. The
 * order is case-sensitive, so "Zeta" sorts before "alpha".
 */
package com.mivonex.hemophilia.ui.common.listeners;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Arrays;

abstract class SortedResourceArrayAdapter extends ArrayAdapter {

    private static int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }

    public static ArrayAdapter createFromResource(
            Context context,
            int resourceId,
            int textViewResourceId) {
        String[] strings = context.getResources().getStringArray(resourceId);
        Arrays.sort(strings, (o1, o2) -> compareStrings(o1, o2));
        // The adapter wraps the array directly, so add or remove calls throw
        // UnsupportedOperationException.
        return new ArrayAdapter<>(context, textViewResourceId, strings);
    }

    protected SortedResourceArrayAdapter() {
        super(null, 0);
    }
}
