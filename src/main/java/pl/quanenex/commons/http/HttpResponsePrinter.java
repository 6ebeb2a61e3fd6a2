/*
 * Logs a request and its response as one debug message. The url and method come first, then each
 * request header and the request body on their own lines. After them come the status code and the
 * response body text passed in, with a blank body shown as "-".
 */
package pl.quanenex.commons.http;

import com.orhanobut.logger.Logger;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import pl.quanenex.commons.util.CollectionUtils;
import pl.quanenex.commons.util.StringUtils;

public class HttpResponsePrinter {

    public static void print( Response response, String body ) {
        Request request = response.request();

        Logger.d( "CLIENT REQUEST\n" +
                        "url:    %s\n" +
                        "method: %s%s%s\n" +
                        "\n" +
                        "SERVER RESPONSE\n" +
                        "status: %s\n" +
                        "body:   %s",

                request.url(), request.method(), buildHeaders( request.headers() ), requestBodyToString( request ),
                response.code(), ( StringUtils.isNotBlank( body ) ) ? body : "-" );
    }

    private static String buildHeaders( okhttp3.Headers headers ) {
        StringBuilder result = new StringBuilder();

        for ( String name : headers.names() ) {
            // A repeated header shows only its first value, with an empty string as fallback; e.g.
            // Accept: json appends a new line reading header: Accept = json.
            String value = CollectionUtils.getFirst( headers.values( name ), "" );
            result.append( "\n" ).append( "header: " ).append( name ).append( " = " ).append( value );
        }

        return result.toString();
    }

    private static String requestBodyToString( final Request request ) {
        String result = "\n" + "body:   -";

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();

            // A request without a body, such as a GET, drops the body line entirely; any exception
            // while writing the body keeps the "-" default.
            if ( copy.body() != null ) {
                copy.body().writeTo( buffer );
                // The bytes are decoded as UTF-8 whatever the content type, so binary multipart
                // parts print as unreadable text.
                result = "\n" + "body:   " + buffer.readUtf8();
            } else {
                result = "";
            }

        } catch ( final Exception ignored ) {
            // Return default value
        }

        return result;
    }

}
