// Stand-in for Material's RelativeCornerSize (renamed helper): Material is replaced (CONVENTIONS.md "Libraries").
package c3;

/** A corner size as a fraction of the shorter side. */
public class g_2 {
    public final float fraction;

    public g_2(float fraction) {
        this.fraction = fraction;
    }
}
