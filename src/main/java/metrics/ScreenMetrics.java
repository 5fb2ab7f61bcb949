/*
 * An empty subclass giving core.ScreenMetrics a name in this package.
 */
package metrics;

public class ScreenMetrics extends core.ScreenMetrics {
}
