/*
 * An empty subclass of checks.ParamCheck in the runtime package.
 */
package runtime;

public class ParamCheck extends checks.ParamCheck {
}
