/*
 * Maps an HTTP status code to its standard reason phrase; HttpResultEntity uses it when a response
 * carries no message of its own. The lookup is a single switch over the listed codes. Any other
 * value returns an empty string rather than null: valid but unlisted codes such as 306, 418 or
 * 508, and negative or out-of-range numbers.
 */
package pl.quanenex.commons.http;

public class HttpStatusDescription {

    /**
     * Holds no state, so the same code always gives the same phrase no matter who calls it or how
     * often.
     */
    public static String getDescription( int statusCode ) {
        String statusDescription;

        switch ( statusCode ) {
            // Informational 1xx codes; ensureSuccessStatusCode treats these as client errors, and
            // the phrase ends up in that exception's message.
            case 100:
                statusDescription = "Continue";
                break;
            case 101:
                statusDescription = "Switching Protocols";
                break;
            case 102:
                statusDescription = "Processing";
                break;
            // Success 2xx codes; these only show up in text a caller builds itself, because
            // ensureSuccessStatusCode throws nothing for them.
            case 200:
                statusDescription = "OK";
                break;
            case 201:
                statusDescription = "Created";
                break;
            case 202:
                statusDescription = "Accepted";
                break;
            case 203:
                statusDescription = "Non-Authoritative Information";
                break;
            case 204:
                statusDescription = "No Content";
                break;
            case 205:
                statusDescription = "Reset Content";
                break;
            case 206:
                statusDescription = "Partial Content";
                break;
            case 207:
                statusDescription = "Multi-Status";
                break;
            // Redirection 3xx codes; 306 has no case, so a 306 with a blank message produces "306
            // " with a trailing space in a RedirectionException.
            case 300:
                statusDescription = "Multiple Choices";
                break;
            case 301:
                statusDescription = "Moved Permanently";
                break;
            case 302:
                statusDescription = "Found";
                break;
            case 303:
                statusDescription = "See Other";
                break;
            case 304:
                statusDescription = "Not Modified";
                break;
            case 305:
                statusDescription = "Use Proxy";
                break;
            case 307:
                statusDescription = "Temporary Redirect";
                break;
            // Client error 4xx codes: 400 to 417, then 422 to 424; codes in the gaps, such as 418
            // or 429, get an empty phrase.
            case 400:
                statusDescription = "Bad Request";
                break;
            case 401:
                statusDescription = "Unauthorized";
                break;
            case 402:
                statusDescription = "Payment Required";
                break;
            case 403:
                statusDescription = "Forbidden";
                break;
            case 404:
                statusDescription = "Not Found";
                break;
            case 405:
                statusDescription = "Method Not Allowed";
                break;
            case 406:
                statusDescription = "Not Acceptable";
                break;
            case 407:
                statusDescription = "Proxy Authentication Required";
                break;
            case 408:
                statusDescription = "Request Timeout";
                break;
            case 409:
                statusDescription = "Conflict";
                break;
            case 410:
                statusDescription = "Gone";
                break;
            case 411:
                statusDescription = "Length Required";
                break;
            case 412:
                statusDescription = "Precondition Failed";
                break;
            case 413:
                statusDescription = "Request Entity Too Large";
                break;
            case 414:
                statusDescription = "Request-Uri Too Long";
                break;
            case 415:
                statusDescription = "Unsupported Media Type";
                break;
            case 416:
                statusDescription = "Requested Range Not Satisfiable";
                break;
            case 417:
                statusDescription = "Expectation Failed";
                break;
            case 422:
                statusDescription = "Unprocessable Entity";
                break;
            case 423:
                statusDescription = "Locked";
                break;
            case 424:
                statusDescription = "Failed Dependency";
                break;
            // Server error 5xx codes; 506 and every code above 507 are not listed and fall to the
            // default.
            case 500:
                statusDescription = "Internal Server Error";
                break;
            case 501:
                statusDescription = "Not Implemented";
                break;
            case 502:
                statusDescription = "Bad Gateway";
                break;
            case 503:
                statusDescription = "Service Unavailable";
                break;
            case 504:
                statusDescription = "Gateway Timeout";
                break;
            case 505:
                statusDescription = "Http Version Not Supported";
                break;
            case 507:
                statusDescription = "Insufficient Storage";
                break;
            // Returns empty rather than null, so "%d %s" in HttpResultEntity prints the code with
            // a trailing space instead of the word null.
            default:
                statusDescription = "";
                break;
        }

        return statusDescription;
    }

}
