/*
 * An HttpStatusException subtype; the result and message go unchanged to the parent constructor.
 */
package pl.quanenex.commons.http.exception;

import pl.quanenex.commons.http.HttpResultEntity;

public class ServerErrorException extends HttpStatusException {
    public ServerErrorException(HttpResultEntity result, String message) {
        super(result, message);
    }
}
