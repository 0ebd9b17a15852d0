/*
 * Draws one dashed vertical line, 1dp thick, down the horizontal centre of the view. Its fixed
 * colour is the same value the horizontal line uses when inactive.
 */
package com.vallerel.modules.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical dashed line down the middle of the view.
 */
public class VerticalDashedLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalDashedLineView(Context context) {
        this(context, null);
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(density);
        // Uses the same 4dp dash and 3dp gap pattern as HorizontalDashedLineView. Unlike it, the
        // stroke width is fixed at construction.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
