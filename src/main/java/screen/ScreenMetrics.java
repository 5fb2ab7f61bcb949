/*
 * Makes core.ScreenMetrics reachable from this package under the same name, adding nothing.
 */
package screen;

public class ScreenMetrics extends core.ScreenMetrics {
}
