/*
 * Constraint layout drawn as a white, fully rounded shape that spaces its children evenly on a
 * circle around the child with id circle_center. The radius comes from the materialCircleRadius
 * attribute. updateLayoutParams rebuilds the circle constraints from the current children. Adding
 * or removing a child schedules that rebuild through the view's handler, and finishing inflation
 * runs it directly.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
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

public class RadialViewGroup extends ConstraintLayout {
    /**
     * Kept so setBackgroundColor can change the fill without replacing the shape.
     */
    public MaterialShapeDrawable background;
    /**
     * Circle radius in pixels for every placed child; it is 0 when the attribute is absent.
     */
    public int radius;
    public final Runnable updateLayoutParametersRunnable;

    public RadialViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        background = new MaterialShapeDrawable();
        // Corners at half the relative size make the ends fully round.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(background.drawableState.shapeAppearanceModel);
        builder.topLeftCornerSize = cornerSize;
        builder.topRightCornerSize = cornerSize;
        builder.bottomRightCornerSize = cornerSize;
        builder.bottomLeftCornerSize = cornerSize;
        background.setShapeAppearanceModel(new ShapeAppearanceModel(builder));
        background.setFillColor(ColorStateList.valueOf(Color.WHITE));
        setBackground(background);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadialViewGroup, defStyleAttr, 0);
        radius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        updateLayoutParametersRunnable = new Runnable() {
            public final void run() {
                updateLayoutParams();
            }
        };
        obtainStyledAttributes.recycle();
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void setBackgroundColor(int color) {
        background.setFillColor(ColorStateList.valueOf(color));
    }

    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // ConstraintSet refers to views by id, so each child needs one before constraints are
        // built.
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        // There is no handler before the view is attached. Removing the pending run before posting
        // merges several adds in one pass into a single update.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(updateLayoutParametersRunnable);
            handler.post(updateLayoutParametersRunnable);
        }
    }

    public final void onFinishInflate() {
        super.onFinishInflate();
        // Children added during inflation may have found no handler, so they are placed here.
        updateLayoutParams();
    }

    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(updateLayoutParametersRunnable);
            handler.post(updateLayoutParametersRunnable);
        }
    }

    // Places every child (except the center and "skip" children) on a circle around the center view
    public final void updateLayoutParams() {
        int childCount = getChildCount();
        // Starts at 1 to count the circle_center child, which gets no slot.
        int skipCount = 1;
        for (int index = 0; index < childCount; index++) {
            if ("skip".equals(getChildAt(index).getTag())) {
                skipCount++;
            }
        }
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the children's current constraints, so only the circle entries change.
        constraintSet.clone(this);
        float angle = 0.0f;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (!((childAt.getId() == R.id.circle_center) || "skip".equals(childAt.getTag()))) {
                int id = childAt.getId();
                constraintSet.constrainCircle(id, R.id.circle_center, radius, angle);
                // Example: 6 children, one of them the center and one tagged skip, give skipCount
                // 2 and 4 slots, so the placed children sit at 0, 90, 180 and 270 degrees.
                float slotCount = (float) (childCount - skipCount);
                angle += 360.0f / slotCount;
            }
        }
        constraintSet.applyTo(this);
        // Clears any stored constraint set so it does not override the constraints just applied.
        setConstraintSet(null);
        requestLayout();
    }
}
