/*
 * Wraps an OkHttp response, reading its whole body into a string at construction and logging the
 * exchange, so the body can be parsed any number of times afterwards. getBody and getListBody turn
 * that text into a String, an object or a list through the given Jackson mapper, and return null
 * when there is no body. ensureSuccessStatusCode maps each non-2xx status to one of three
 * exception types. Their messages use the response's reason phrase, or the one from
 * HttpStatusDescription.
 */
package pl.quanenex.commons.http;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import pl.quanenex.commons.http.exception.BodyFormatException;
import pl.quanenex.commons.http.exception.ClientErrorException;
import pl.quanenex.commons.http.exception.RedirectionException;
import pl.quanenex.commons.http.exception.ServerErrorException;
import pl.quanenex.commons.util.StringUtils;

public class HttpResultEntity {

    private Response response;
    private String bodyStr;
    private ObjectMapper apiMapper;

    public HttpResultEntity( Response response, ObjectMapper mapper )
            throws BodyFormatException {
        this.apiMapper = mapper;
        this.response = response;

        try {
            // string() loads the entire body into memory and closes it, so nothing else may read
            // the body before this.
            this.bodyStr = response.body().string();
        } catch ( IOException e ) {
            throw new BodyFormatException( e );
        }

        HttpResponsePrinter.print( response, bodyStr );
    }

    public int getStatusCode() {
        return response.code();
    }

    protected boolean hasMessageBody() {
        boolean result = false;
        int responseStatus = getStatusCode();

        // Responses with status 204 or 304 are treated as having no body, whatever their headers
        // say.
        if ( ( responseStatus != 204 ) && ( responseStatus != 304 ) ) {
            String contentLengthValue = response.headers().get( "Content-Length" );
            // A missing Content-Length becomes -1, as with chunked responses; a non-numeric value
            // throws NumberFormatException.
            Long contentLength = ( contentLengthValue != null ) ? Long.parseLong( contentLengthValue ) : -1L;

            result = ( contentLength != 0 ); // unknown lengths "-1" also considered
        }

        return result;
    }

    public <T> T getBody( Class<? extends T> templateClz ) throws BodyFormatException {
        T result = null;

        if ( hasMessageBody() && ( templateClz != null ) && !StringUtils.isBlank( this.bodyStr ) ) {
            // Asking for String skips Jackson and returns the raw text unparsed; the cast is
            // unchecked.
            if ( String.class.equals( templateClz ) ) {
                result = (T) bodyStr;
            } else {
                try {
                    result = apiMapper.readValue( bodyStr, templateClz );
                } catch ( IOException e ) {
                    throw new BodyFormatException( e );
                }
            }
        }

        return result;
    }

    public <T> List<T> getListBody( Class<? extends T> templateClz ) throws BodyFormatException {
        List<T> result = null;

        if ( hasMessageBody() && ( templateClz != null ) && !StringUtils.isBlank( bodyStr ) ) {
            // Builds the Jackson type List<templateClz>, e.g. List<User>, because a plain
            // List.class would yield maps instead of instances of that class.
            CollectionType typeReference =
                    apiMapper.getTypeFactory().constructCollectionType( List.class, templateClz );
            try {
                result = apiMapper.readValue( bodyStr, typeReference );
            } catch ( IOException e ) {
                throw new BodyFormatException( e );
            }
        }

        return result;
    }

    public String getReasonPhrase() {
        String result = response.message();
        boolean hasReasonPhrase = StringUtils.isNotBlank( result );

        if ( !hasReasonPhrase ) {
            // A blank message falls back to the status table, and an unlisted code gives an empty
            // phrase.
            result = HttpStatusDescription.getDescription( getStatusCode() );
        }

        return result;
    }

    private boolean isSuccessStatusCode( int statusCode ) {
        return ( statusCode >= 200 ) && ( statusCode < 300 );
    }

    public HttpResultEntity ensureSuccessStatusCode()
            throws ClientErrorException, ServerErrorException, RedirectionException {

        int statusCode = getStatusCode();

        // The order matters: 3xx is checked first, then 500 and above, and everything else (1xx,
        // 4xx, below 100) becomes ClientErrorException; e.g. a 404 with message Not Found throws
        // "404 Not Found".
        if ( !isSuccessStatusCode( statusCode ) ) {

            if ( isRedirectionStatusCode( statusCode ) ) {
                throw new RedirectionException( this, String.format( "%d %s", statusCode, getReasonPhrase() ) );
            }

            if ( isServerErrorStatusCode( statusCode ) ) {
                throw new ServerErrorException( this, String.format( "%d %s", statusCode, getReasonPhrase() ) );
            }

            throw new ClientErrorException( this, String.format( "%d %s", statusCode, getReasonPhrase() ) );
        }

        // Returns itself so a caller can chain getBody straight after the check.
        return this;
    }

    private boolean isServerErrorStatusCode( int statusCode ) {
        return ( statusCode >= 500 );
    }

    private boolean isRedirectionStatusCode( int statusCode ) {
        return ( statusCode >= 300 ) && ( statusCode < 400 );
    }

}
