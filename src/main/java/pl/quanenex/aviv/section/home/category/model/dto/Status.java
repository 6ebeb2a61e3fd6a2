/*
 * Status of a category, parsed leniently from JSON text.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum Status {
  ACTIVE,
  INACTIVE,
  FINISHED,
  /**
   * Fallback for values the app does not know. The constant order also fixes the ordinals
   * CategoriesMenu writes into parcels.
   */
  UNKNOWN;

  @JsonCreator
  public static Status fromString(String string) {
    Status type = UNKNOWN;
    try {
      if (! TextUtils.isEmpty(string)) {
        type = Status.valueOf(string.toUpperCase(Locale.ENGLISH));
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return type;
  }

}
