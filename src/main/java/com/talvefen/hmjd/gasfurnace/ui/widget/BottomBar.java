/*
 * A RadioGroup fixed to a horizontal row, so its radio buttons stay mutually exclusive: checking
 * one tab unchecks the rest.
 */
package com.talvefen.hmjd.gasfurnace.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The home screen's tab bar: one checkable button per tab, laid out in a row.
 */
public class BottomBar extends RadioGroup {

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor, so it replaces any orientation given in the layout
        // attributes.
        setOrientation(HORIZONTAL);
    }
}
