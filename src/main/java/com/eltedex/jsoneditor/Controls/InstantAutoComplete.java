/*
 * An AutoCompleteTextView that filters at any text length, including empty, and opens its
 * suggestion list as soon as it gains focus, unless its window visibility is GONE.
 */
package com.eltedex.jsoneditor.Controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class InstantAutoComplete extends AutoCompleteTextView {

    public InstantAutoComplete(final Context context) {
        super(context);
    }


    public InstantAutoComplete(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public InstantAutoComplete(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering run with zero typed characters, so an empty field still
        // gets filtered and can show suggestions.
        return true;
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // A focus change while the window is GONE gets only the superclass handling, with no
        // filtering and no drop-down.
        if (getWindowVisibility() == View.GONE)
            return;

        if (focused) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }
}
