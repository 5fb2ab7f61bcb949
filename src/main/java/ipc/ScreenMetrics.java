/*
 * Makes core.ScreenMetrics reachable under this package; it adds no members.
 */
package ipc;

public class ScreenMetrics extends core.ScreenMetrics {
}
