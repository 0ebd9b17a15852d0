/*
 * Draws one dashed horizontal line through the vertical centre of the view, as thick as the view
 * is tall. setActive swaps between two fixed colours and invalidates so the next draw uses the new
 * one.
 */
package com.vallerel.modules.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line across the view; setActive switches its colour.
 */
public class HorizontalDashedLineView extends View {

    private static final int ACTIVE_COLOR = 0xFF2E7DF6;

    private static final int INACTIVE_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalDashedLineView(Context context) {
        this(context, null);
    }

    public HorizontalDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(INACTIVE_COLOR);
        // Dashes are 4dp long with 3dp gaps; at density 2 that is 8px on and 6px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setActive(boolean active) {
        paint.setColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Stroke width is read at draw time, so a view 2px high draws at y=1 with a 2px stroke,
        // covering 0 to 2.
        paint.setStrokeWidth(getHeight());
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
