/*
 * A checked Exception, not an IOException, that only wraps its cause.
 */
package pl.quanenex.commons.http.exception;

public class UrlEncodingException extends Exception {
    public UrlEncodingException(Throwable cause) {
        super(cause);
    }
}
