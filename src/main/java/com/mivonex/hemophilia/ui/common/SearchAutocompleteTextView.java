/*
 * Autocomplete field whose right-hand icon follows its content and whose suggestion list is
 * shortened to fit the screen. A TextWatcher added by every constructor shows the clear icon plus
 * a tap-to-clear touch listener while there is text. When the field is empty it shows the
 * transparent search icon and removes the listener, unless hideIcons has frozen them. The
 * drop-down height is recomputed on each show from the visible display frame and the field's
 * screen position.
 */
package com.mivonex.hemophilia.ui.common;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.mivonex.hemophilia.R;

public class SearchAutocompleteTextView extends AppCompatAutoCompleteTextView {

    public static final int CLEAR_DRAWABLE = R.drawable.ic_search_clear;
    private static final int EMPTY_DRAWABLE = R.drawable.ic_search_empty;
    public static final int SEARCH_DRAWABLE = android.R.color.transparent;

    /**
     * When true, the text watcher leaves both the icon and the touch listener as they are.
     */
    private boolean hideIcons = false;

    public SearchAutocompleteTextView (final Context context) {
        super(context);
        init();
    }

    public SearchAutocompleteTextView (final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchAutocompleteTextView (final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Watches the field's own text so the icon follows every edit, including the setText("")
        // done by a clear tap.
        addTextChangedListener(mIconTextWatcher);
    }

    public void enableDelete() {
        hideIcons = false;
        setError(null);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, EMPTY_DRAWABLE, 0);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, CLEAR_DRAWABLE, 0);
    }

    public void hideIcons() {
        hideIcons = true;
        setError(null);
        clearDrawable();
    }

    @Override
    public void showDropDown() {
        //calculate the actual screen height
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int anchorBottom = location[1] + getHeight();

        // keep a 60dp margin below the drop down
        int bottomMarginPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, getResources().getDisplayMetrics()));
        // Height is the space from the field's bottom to the visible frame's bottom minus the
        // margin: a frame ending at 1800 px, a field ending at 1200 px and 120 px of margin at
        // density 2 give 480 px; Math.max keeps it at zero when the field sits inside the margin.
        setDropDownHeight(Math.max(0, r.bottom - anchorBottom - bottomMarginPx));
        super.showDropDown();
    }

    public void showMagnifyingGlass() {
        hideIcons = false;
        setError(null);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, SEARCH_DRAWABLE, 0);
    }

    private void clearDrawable() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, EMPTY_DRAWABLE, 0);
    }

    private final View.OnTouchListener mClearTextTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (getCompoundDrawables()[2] != null) {
                    // Index 2 is the right-hand drawable; a lift counts only within its width from
                    // the view's right edge, so a 500 px view with a 48 px icon accepts x of 452
                    // or more.
                    if (event.getX() >= (SearchAutocompleteTextView.this.getWidth() - getCompoundDrawables()[2].getBounds().width())) {
                        SearchAutocompleteTextView.this.setText("");
                        // Consuming the event keeps the text view from handling this lift as a
                        // normal tap.
                        return true;
                    }
                }
            }
            return false;
        }

    };


    private final TextWatcher mIconTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged (final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged (final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged (final Editable s) {
            if (!hideIcons) {
                if (s.length() > 0) {
                    enableDelete();
                    setOnTouchListener(mClearTextTouchListener);
                } else {
                    showMagnifyingGlass();
                    setOnTouchListener(null);
                }
            }
        }
    };
}
