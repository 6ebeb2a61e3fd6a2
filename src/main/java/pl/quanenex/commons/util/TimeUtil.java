/*
 * Holds one shared constant: a day in milliseconds, 86,400,000.
 */
package pl.quanenex.commons.util;

public class TimeUtil {

	public static final int DAY_IN_MILIS = 24 * 60 * 60 * 1000;

	private TimeUtil() {

	}
}
