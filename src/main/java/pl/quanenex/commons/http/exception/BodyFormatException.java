/*
 * An IOException that only wraps a cause; its message is the cause's text.
 */
package pl.quanenex.commons.http.exception;

import java.io.IOException;

public class BodyFormatException extends IOException {
    public BodyFormatException(Throwable cause) {
        super(cause);
    }
}
