// Stand-in for Material's R (its styleable arrays): Material is replaced.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] RadialViewGroup = {com.prinovik.ccoding.R.attr.materialCircleRadius};
    }
}
