// Stand-in for Material's MaterialShapeDrawable: Material is replaced.
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Fills its bounds in the fill colour, with the model's corners. */
public class MaterialShapeDrawable extends Drawable {
    public final State drawableState = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList fill = ColorStateList.valueOf(0);

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        drawableState.shapeAppearanceModel = model;
        invalidateSelf();
    }

    public void setFillColor(ColorStateList fill) {
        this.fill = fill;
        invalidateSelf();
    }

    /**
     * Draws only the filled rounded path; Material's drawable can also add a stroke, shadow and
     * elevation.
     */
    @Override public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float side = Math.min(bounds.width(), bounds.height());
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = drawableState.shapeAppearanceModel.corners[i].fraction * side;
        }
        Path path = new Path();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        paint.setColor(fill.getColorForState(getState(), fill.getDefaultColor()));
        canvas.drawPath(path, paint);
    }

    @Override public boolean isStateful() {
        return fill.isStateful();
    }

    @Override protected boolean onStateChange(int[] state) {
        return isStateful();
    }

    @Override public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class State {
        public ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
    }
}
