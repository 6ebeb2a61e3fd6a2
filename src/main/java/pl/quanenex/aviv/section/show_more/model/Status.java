/*
 * Lists game states and lets Jackson map a string to one through fromString, which ignores case
 * and falls back to UNKNOWN.
 */
package pl.quanenex.aviv.section.show_more.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum Status {
    ACTIVE,
    INACTIVE,
    FINISHED,
    UNKNOWN;

    @JsonCreator
    public static Status fromString(String value) {
        Status type = UNKNOWN;
        try {
            // Null or empty input skips valueOf entirely and returns UNKNOWN. For example,
            // "finished" becomes FINISHED.
            if (!TextUtils.isEmpty(value)) {
                type = valueOf(value.toUpperCase(Locale.ENGLISH));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return type;
    }
}
