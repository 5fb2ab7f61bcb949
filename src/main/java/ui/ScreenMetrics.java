/*
 * Makes core.ScreenMetrics reachable from this package, adding nothing.
 */
package ui;

public class ScreenMetrics extends core.ScreenMetrics {
}
