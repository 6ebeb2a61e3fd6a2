/*
 * Static helpers that format millisecond counts as text.
 */
package pl.quanenex.aviv.utils;

public class TimeUtils {
    /**
     * The sign is dropped and whole hours are discarded, and leading zero units are left out. So
     * 75500 gives 01m 15s 500ms, and 4050 gives 04s 050ms.
     */
    public static String convertMilisToTimeFormat(final long milis){
        long intervalTimeInMilis = Math.abs(milis);
        long mi = intervalTimeInMilis % 1000;
        long s = (intervalTimeInMilis / 1000) % 60 ;
        long m = (intervalTimeInMilis / (60 * 1000)) % 60;
        return m==0?(s==0? String.format("%03dms", mi):String.format("%02ds %03dms", s, mi)):String.format("%02dm %02ds %03dms", m, s, mi);
    }

    /**
     * Hours wrap at 24, so 90061000 (25h 1m 1s) gives 01h:01m:01s.
     */
    public static String getFormatedMillisToGameOver(final long milis){

        long s = (milis / 1000) % 60;
        long m = (milis / (60 * 1000)) % 60;
        long h = (milis / (60 * 60 * 1000)) % 24;

        return String.format("%02dh:%02dm:%02ds", h, m, s);
    }

    /**
     * Hours are not wrapped. Once dataOfEnd has passed, the difference is negative and nonzero
     * parts print with a minus sign.
     */
    public static String getFormatedTimeToGameOver(long dataOfEnd){
        long milis = dataOfEnd - System.currentTimeMillis();
        long s = (milis / 1000) % 60;
        long m = (milis / (60 * 1000)) % 60;
        long h = (milis / (60 * 60 * 1000));
        return String.format("%02dh:%02dm:%02ds", h, m, s);
    }
}
