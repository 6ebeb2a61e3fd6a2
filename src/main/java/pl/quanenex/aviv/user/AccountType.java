/*
 * Names the kinds of user account and turns text into one of them.
 */
package pl.quanenex.aviv.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum AccountType {
    FACEBOOK, GOOGLE, MIX, EMAIL, UNKNOWN;

    /**
     * Jackson uses this for JSON strings. Case is ignored through English upper-casing, so
     * "google" gives GOOGLE, and null, empty or unknown text gives UNKNOWN.
     */
    @JsonCreator
    public static AccountType fromString(String type) {
        AccountType result = UNKNOWN;
        try {
            if (!TextUtils.isEmpty(type)) {
                result = AccountType.valueOf(type.toUpperCase(Locale.ENGLISH));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
