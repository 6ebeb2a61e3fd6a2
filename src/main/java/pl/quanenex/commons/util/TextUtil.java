package pl.quanenex.commons.util;

public class TextUtil {

    /**
     * Matches one Latin letter standing alone between two whitespace characters.
     */
    private static final String REGEX_ORPHAN_CHARACTER = "(?<=\\s)([a-zA-Z])\\s";

    private TextUtil() {

    }

    public static String nonBreakableSpaceOnSingleCharacters(String input) {

        // Swaps the space after a single letter for a non-breaking one so that letter never ends a
        // line; the space before the letter is only looked at, so in "x a b c" both a and b are handled.
        return StringUtils.isNotBlank(input) ? input.replaceAll(REGEX_ORPHAN_CHARACTER, "$1\u00a0") : input;
    }

    public static String capitalizeFirstLetter(String original) {
        return !StringUtils.isBlank(original) ?
            original.substring(0, 1).toUpperCase() + original.substring(1) :
            original;
    }
}
