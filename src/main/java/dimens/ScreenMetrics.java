/*
 * Makes core.ScreenMetrics reachable under this package; it adds no members.
 */
package dimens;

public class ScreenMetrics extends core.ScreenMetrics {
}
