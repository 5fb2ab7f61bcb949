/*
 * An empty subclass giving logging.Logger a name in this package.
 */
package log;

public class Logger extends logging.Logger {
}
