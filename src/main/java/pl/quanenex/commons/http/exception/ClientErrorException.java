/*
 * An HttpStatusException subtype that hands its result and message unchanged to the parent.
 */
package pl.quanenex.commons.http.exception;

import pl.quanenex.commons.http.HttpResultEntity;

public class ClientErrorException extends HttpStatusException {
    public ClientErrorException(HttpResultEntity result, String message) {
        super(result, message);
    }
}
