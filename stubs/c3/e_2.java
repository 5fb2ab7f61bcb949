// Stand-in for Material's styleable arrays (renamed helper): Material is replaced (CONVENTIONS.md "Libraries").
package c3;

import com.prinovik.ccoding.R;

public class e_2 {
    public static final int[] d0 = {R.attr.materialCircleRadius};
}
