/*
 * Every dialog is built the same way: createPicker makes a NumberPicker with its range and start
 * value, the caller arranges one or more pickers in a view, and showDialog wraps that view in an
 * AlertDialog. The OK callback holds on to the pickers and reads their values only when OK is
 * tapped, so the listener gets whatever the wheels show at that moment.
 */
package com.talvefen.hmjd.gasfurnace.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Wheel pickers shown in plain dialogs on the platform NumberPicker. The listener gets the
 * picked value when OK is tapped; cancel picks nothing.
 */
public class PickerUtils {

    public interface OnTimePickListener {
        /**
         * Hour and minute as two-digit strings, e.g. "07" and "05".
         */
        void onTimePicked(String hour, String minute);
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    /**
     * The limits apply to each wheel on its own: with bounds 8:00 and 17:30, the hour runs from 8
     * to 17 and the minute from 0 to 30 for every hour, so 9:45 cannot be picked while 17:00 can.
     */
    public static void showTimePicker(Activity activity, int hour, int minute, final OnTimePickListener listener, String title,
                                      int minHour, int minMinute, int maxHour, int maxMinute) {
        final NumberPicker hourPicker = createPicker(activity, minHour, maxHour, hour);
        final NumberPicker minutePicker = createPicker(activity, minMinute, maxMinute, minute);
        // A LinearLayout is horizontal by default, so the hour wheel sits to the left of the
        // minute wheel.
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(hourPicker);
        layout.addView(minutePicker);
        showDialog(activity, title, layout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onTimePicked(String.format("%02d", hourPicker.getValue()),
                        String.format("%02d", minutePicker.getValue()));
            }
        });
    }

    public static void showListPicker(Activity activity, final List<String> items, final OnItemPickListener<String> listener, int selectedIndex,
                                      String label, String title) {
        // The wheel's values are the list indexes 0..size-1 and setDisplayedValues shows the
        // strings in their place, so getValue in the OK callback is an index into items.
        final NumberPicker picker = createPicker(activity, 0, items.size() - 1, selectedIndex);
        picker.setDisplayedValues(items.toArray(new String[items.size()]));
        showDialog(activity, title, picker, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onItemPicked(picker.getValue(), items.get(picker.getValue()));
            }
        });
    }

    /**
     * Shows the same dialog as showListPicker and only forwards its arguments.
     */
    public static void showOptionPicker(Activity activity, List<String> items, OnItemPickListener<String> listener, int selectedIndex,
                                        String label, String title) {
        showListPicker(activity, items, listener, selectedIndex, label, title);
    }

    private static NumberPicker createPicker(Activity activity, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The range is set before the value, so the start value is held against this picker's own
        // limits rather than the default ones.
        picker.setValue(value);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so no
        // soft keyboard opens and values are chosen only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static void showDialog(Activity activity, String title, View view,
                                   DialogInterface.OnClickListener okListener) {
        // Cancel has no listener, so cancel, back or a tap outside just closes the dialog and the
        // caller's listener is never called.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
