package v;

/** Colours for Kotlin callers. */
public class ResourceUtil {
    public static int getColor(int id) {
        return res.ResourceUtil.getColor(id);
    }
}
