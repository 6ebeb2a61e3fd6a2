/*
 * Lists the message kinds on the socket. fromString is Jackson's factory, so msg_type values map
 * onto constants case-insensitively and anything else becomes UNKNOWN.
 */
package pl.quanenex.aviv.web_socket.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Locale;

public enum MsgType {
    GAME_ACTIVATION,
    GAME_START,
    GAME_ACTIVATED,
    GAME_STARTED,
    CLIENT_QUESTION,
    GAME_ANSWER,
    GAME_FINISHED,
    GAME_TIME_EXEEDED,
    SCORE_BOARD,
    UNKNOWN;

    @JsonCreator
    public static MsgType fromString(String name) {

        MsgType msgType = UNKNOWN;

        try {
            if (!TextUtils.isEmpty(name)) {
                // Locale.ENGLISH keeps upper-casing independent of the device language. For
                // example, game_started becomes GAME_STARTED, while an unmatched name goes to the
                // catch and leaves UNKNOWN, as do null and empty input.
                msgType = MsgType.valueOf(name.toUpperCase(Locale.ENGLISH));
            }
        } catch (IllegalArgumentException e) { // String could't be converted
            e.printStackTrace();
        }
        return msgType;
    }
}
