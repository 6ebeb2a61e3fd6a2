package pl.quanenex.commons.util;

public class StringUtils {

    /**
     * Null, empty or only whitespace is blank.
     */
    public static boolean isBlank(String value) {
        // trim drops only characters up to U+0020; other Unicode spaces count as text.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }
}
