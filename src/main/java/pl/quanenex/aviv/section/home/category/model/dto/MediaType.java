/*
 * Maps a media type string from JSON to IMAGE, VIDEO or UNKNOWN without throwing.
 */
package pl.quanenex.aviv.section.home.category.model.dto;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum MediaType {
    IMAGE, VIDEO, UNKNOWN;

  @JsonCreator
  public static MediaType fromString(String string) {
    MediaType type = UNKNOWN;
    try {
      if (! TextUtils.isEmpty(string)) {
        type = MediaType.valueOf(string.toUpperCase(Locale.ENGLISH));
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return type;
  }
}
