package pl.quanenex.commons.http.exception;

import pl.quanenex.commons.http.HttpResultEntity;

/**
 * A response whose status is not 2xx; the result stays readable for its body.
 */
public class HttpStatusException extends Exception {
    /**
     * Kept so that callers can still read the failed response's body.
     */
    private final HttpResultEntity result;

    /**
     * A checked Exception, not an IOException: IOException handlers never catch it.
     */
    public HttpStatusException(HttpResultEntity result, String message) {
        super(message);
        this.result = result;
    }

    public HttpResultEntity getResult() {
        return result;
    }
}
