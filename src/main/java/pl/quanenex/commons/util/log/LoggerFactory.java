/*
 * Hands out a new Logger bound to the given class on every call.
 */
package pl.quanenex.commons.util.log;

public class LoggerFactory {
	public static Logger getInstance(final Class<?> clz) {
		return new Logger(clz);
	}
}
