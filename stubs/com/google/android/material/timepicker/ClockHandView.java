// Stand-in for Material's ClockHandView: Material is replaced, and the app's clock-face helpers read its fields.
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The clock's hand: a line from the centre to a selector of radius {@link #selectorRadius} at distance {@link #circleRadius}, pointing up. */
public class ClockHandView extends View {
    public int selectorRadius;
    public int circleRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockHandView(Context context, int selectorRadius, int circleRadius) {
        super(context);
        this.selectorRadius = selectorRadius;
        this.circleRadius = circleRadius;
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(selectorRadius / 6f);
    }

    @Override protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawLine(cx, cy, cx, cy - circleRadius, paint);
        canvas.drawCircle(cx, cy - circleRadius, selectorRadius, paint);
    }
}
