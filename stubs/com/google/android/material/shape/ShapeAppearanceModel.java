// Stand-in for Material's ShapeAppearanceModel: Material is replaced.
package com.google.android.material.shape;

/** Four corner sizes: top-left, top-right, bottom-right, bottom-left. */
public class ShapeAppearanceModel {
    public final RelativeCornerSize[] corners;

    public ShapeAppearanceModel() {
        RelativeCornerSize square = new RelativeCornerSize(0f);
        corners = new RelativeCornerSize[]{square, square, square, square};
    }

    /**
     * Material builds a model through Builder.build(); here this constructor is public and the
     * Builder has no build().
     */
    public ShapeAppearanceModel(Builder builder) {
        corners = new RelativeCornerSize[]{builder.topLeftCornerSize, builder.topRightCornerSize, builder.bottomRightCornerSize, builder.bottomLeftCornerSize};
    }

    public static class Builder {
        public RelativeCornerSize topLeftCornerSize;
        public RelativeCornerSize topRightCornerSize;
        public RelativeCornerSize bottomRightCornerSize;
        public RelativeCornerSize bottomLeftCornerSize;

        public Builder(ShapeAppearanceModel model) {
            topLeftCornerSize = model.corners[0];
            topRightCornerSize = model.corners[1];
            bottomRightCornerSize = model.corners[2];
            bottomLeftCornerSize = model.corners[3];
        }
    }
}
