package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.prinovik.ccoding.R;

public class e_2 extends ConstraintLayout {
    public MaterialShapeDrawable v;
    public int u;
    public final Runnable t;

    public e_2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        v = drawable;
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel shapeModel = drawable.drawableState.shapeAppearanceModel;
        shapeModel.getClass();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeModel);
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        drawable.setShapeAppearanceModel(new ShapeAppearanceModel(builder));
        v.setFillColor(ColorStateList.valueOf(-1));
        drawable = v;
        setBackground(drawable);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadialViewGroup, i, 0);
        u = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        t = new Runnable() {
            public final void run() {
                i();
            }
        };
        obtainStyledAttributes.recycle();
    }

    public e_2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setBackgroundColor(int color) {
        v.setFillColor(ColorStateList.valueOf(color));
    }

    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        if (view.getId() == -1) {
            view.setId(View.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(t);
            handler.post(t);
        }
    }

    public final void onFinishInflate() {
        super.onFinishInflate();
        i();
    }

    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(t);
            handler.post(t);
        }
    }

    // Places every child (except the center and "skip" children) on a circle around the center view
    public final void i() {
        int childCount = getChildCount();
        int skipCount = 1;
        for (int index = 0; index < childCount; index++) {
            if ("skip".equals(getChildAt(index).getTag())) {
                skipCount++;
            }
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        float angle = 0.0f;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (!((childAt.getId() == R.id.circle_center) || "skip".equals(childAt.getTag()))) {
                int id = childAt.getId();
                int radius = this.u;
                constraintSet.constrainCircle(id, R.id.circle_center, radius, angle);
                float slotCount = (float) (childCount - skipCount);
                angle += 360.0f / slotCount;
            }
        }
        constraintSet.applyTo(this);
        setConstraintSet(null);
        requestLayout();
    }
}
