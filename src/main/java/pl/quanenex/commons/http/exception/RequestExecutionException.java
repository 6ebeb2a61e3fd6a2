/*
 * An IOException that only wraps a cause; its message is the cause's text.
 */
package pl.quanenex.commons.http.exception;

import java.io.IOException;

public class RequestExecutionException extends IOException {
    public RequestExecutionException(Throwable cause) {
        super(cause);
    }
}
