// Stand-in for Material's ShapeAppearanceModel (renamed helper): Material is replaced (CONVENTIONS.md "Libraries").
package c3;

/** Four corner sizes: top-left, top-right, bottom-right, bottom-left. */
public class i_2 {
    public final g_2[] corners;

    public i_2() {
        g_2 square = new g_2(0f);
        corners = new g_2[]{square, square, square, square};
    }

    public i_2(a_2 builder) {
        corners = new g_2[]{builder.e, builder.f, builder.g, builder.h};
    }

    public static class a_2 {
        public g_2 e;
        public g_2 f;
        public g_2 g;
        public g_2 h;

        public a_2(i_2 model) {
            e = model.corners[0];
            f = model.corners[1];
            g = model.corners[2];
            h = model.corners[3];
        }
    }
}
