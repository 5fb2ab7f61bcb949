// Stand-in for Material's RelativeCornerSize: Material is replaced.
package com.google.android.material.shape;

/** A corner size as a fraction of the shorter side. */
public class RelativeCornerSize {
    public final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }
}
