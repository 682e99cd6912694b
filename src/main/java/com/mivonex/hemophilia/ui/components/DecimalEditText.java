/*
 * Numeric text field whose typed input passes through a decimal-digits filter. Text set from code
 * that contains a decimal point is reformatted by NumberFormat.formatUnits.
 */
package com.mivonex.hemophilia.ui.components;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mivonex.hemophilia.utils.DecimalDigitsInputFilter;
import com.mivonex.hemophilia.utils.NumberFormat;

/**
 * EditText that accepts decimal numbers with one decimal digit.
 */
public class DecimalEditText extends AppCompatEditText {

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Replaces every filter set from XML attributes, such as a maxLength, with this single
        // one.
        setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        
        String stringToSet = text.toString();
        // Setting the same string again is skipped, so the text and cursor stay as they are.
        if (getText().toString().equals(stringToSet)) {
            return;
        }
        
        // For example, "12.5" goes through formatUnits, while "12" is set unchanged.
        if (stringToSet.contains(".")) {
            super.setText(NumberFormat.formatUnits(stringToSet), type);
        } else {
            super.setText(text, type);
        }
    }
}
