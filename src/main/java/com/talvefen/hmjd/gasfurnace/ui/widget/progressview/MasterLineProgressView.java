/*
 * Maps the touch's x coordinate linearly onto 0..maxProgress and draws a grey track, an orange
 * part from the left edge up to the value, and a round orange thumb at the value.
 */
package com.talvefen.hmjd.gasfurnace.ui.widget.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Horizontal slider: the left edge is 0, the right edge maxProgress.
 */
public class MasterLineProgressView extends MasterAbsProgress {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MasterLineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float progressAt(float x, float y) {
        // The zero-width check avoids a division by zero before layout. On a 200-pixel-wide view
        // with a max of 80, x 50 gives 20; an x past either edge is clamped later by setProgress.
        return getWidth() == 0 ? 0 : x * maxProgress / getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = getWidth() * progress / maxProgress;
        // The stroke is a quarter of the height and the thumb's radius is half of it, so the thumb
        // spans the full height of the view.
        paint.setStrokeWidth(y / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(Color.rgb(255, 128, 0));
        canvas.drawLine(0, y, x, y, paint);
        canvas.drawCircle(x, y, y, paint);
    }
}
