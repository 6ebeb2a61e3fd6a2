/*
 * Request methods that Http.execute dispatches on, one case per constant.
 */
package pl.quanenex.commons.http;

public enum HttpMethod {
    POST,
    PUT,
    GET,
    DELETE
}
