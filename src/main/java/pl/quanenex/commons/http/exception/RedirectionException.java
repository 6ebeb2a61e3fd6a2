/*
 * An HttpStatusException subtype that passes its result and message straight to the parent.
 */
package pl.quanenex.commons.http.exception;

import pl.quanenex.commons.http.HttpResultEntity;

public class RedirectionException extends HttpStatusException {
    public RedirectionException(HttpResultEntity result, String message) {
        super(result, message);
    }
}
