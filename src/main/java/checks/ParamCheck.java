/*
 * Static helpers that throw NullPointerException naming the parameter or expression when a value
 * is null. The long names only forward to the short ones, and throwUninitialized always throws
 * Kotlin's uninitialized-property exception.
 */
package checks;

/** Null checks for parameters and values. */
public class ParamCheck {
    public static void checkParam(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkValue(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkNotNullParameter(String name, Object value) {
        checkParam(name, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        checkValue(expression, value);
    }

    public static String stringPlus(String text, Object value) {
        // String concatenation turns a null value into "null" instead of failing.
        return text + value;
    }

    public static String concat(String text, Object value) {
        return stringPlus(text, value);
    }

    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
