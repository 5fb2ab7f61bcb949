/*
 * Exposes core.ScreenMetrics under the app package, adding nothing of its own.
 */
package app;

public class ScreenMetrics extends core.ScreenMetrics {
}
