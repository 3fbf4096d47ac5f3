/*
 * Draws a rounded track, green when on and light grey when off, with a white knob at the matching
 * end. The opened flag is the only state, and every setter, the tap included, goes through
 * setOpened so the view is redrawn with the new value.
 */
package com.talvefen.hmjd.gasfurnace.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off toggle. A tap flips it before its click listener runs, so the listener reads the new
 * state; a view made unclickable, or a touch consumed by its touch listener, never reaches the
 * flip.
 */
public class SwitchView extends View {

    private boolean opened;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // When the view is not clickable the state stays as it is, but super.performClick still
        // runs.
        if (isClickable()) {
            setOpened(!opened);
        }
        return super.performClick();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /**
     * isChecked, setChecked and setState are aliases that read or write the same opened flag as
     * isOpened and setOpened.
     */
    public boolean isChecked() {
        return isOpened();
    }

    public void setChecked(boolean checked) {
        setOpened(checked);
    }

    public void setState(boolean state) {
        setOpened(state);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        // A corner radius of half the height makes both ends of the track fully round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is 2 pixels under half the height, which leaves a thin rim of track
        // around it; in an 80 by 40 view it sits at x 20 when off and x 60 when on, at y 20 with
        // radius 18.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
