/*
 * Another name for Logger in this package, adding no members.
 */
package logging;

public class LogUtil extends Logger {
}
