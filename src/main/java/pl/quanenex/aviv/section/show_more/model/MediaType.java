/*
 * Lists media kinds and lets Jackson map a string to one through fromString, which ignores case
 * and falls back to UNKNOWN.
 */
package pl.quanenex.aviv.section.show_more.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum MediaType {
    IMAGE,
    VIDEO,
    UNKNOWN;

    @JsonCreator
    public static MediaType fromString(String value) {
        MediaType type = UNKNOWN;
        try {
            if (!TextUtils.isEmpty(value)) {
                // Locale.ENGLISH keeps upper-casing the same on every device locale. "video"
                // becomes VIDEO, while an unmatched name throws and the catch keeps UNKNOWN.
                type = valueOf(value.toUpperCase(Locale.ENGLISH));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return type;
    }
}
