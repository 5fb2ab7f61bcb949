package checks;

/** Null checks for parameters and values. */
public class ParamCheck {
}
