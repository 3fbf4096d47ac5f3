/*
 * Adds nothing to TextView: it only supplies the two-argument constructor that layout inflation
 * calls with the XML attributes.
 */
package com.talvefen.hmjd.gasfurnace.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line menu row of the mine page: its text is the row's label, a tap opens the row's screen.
 */
public class TipEditText extends TextView {

    public TipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
