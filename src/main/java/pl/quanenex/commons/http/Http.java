/*
 * Sends GET, POST, PUT and DELETE requests through one shared OkHttp client held by a lazily
 * created singleton. execute picks a helper from the HttpMethod value. Each helper appends the
 * entity's URL query to the url and copies its headers, and each helper except GET also sends the
 * entity's body. executeRequest then runs the call synchronously on the calling thread and wraps
 * I/O failures. The caller receives the open Response and is responsible for it.
 */
package pl.quanenex.commons.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pl.quanenex.commons.http.exception.RequestExecutionException;
import pl.quanenex.commons.http.exception.UrlEncodingException;

public class Http {

    /**
     * Set by getInstance on first use; the constructor refuses to run once it is set, so a
     * subclass instance can only be created before that.
     */
    private static Http INSTANCE;
    /**
     * Built during construction by createHttpClient; an override in a subclass runs before that
     * subclass's own fields are initialized, so it must not rely on them.
     */
    private final OkHttpClient client = createHttpClient();

    protected Http() {
        if ( INSTANCE != null ) {
            throw new InstantiationError( "Creating of this object is not allowed." );
        }
    }

    public static Http getInstance() {
        // The first call creates the instance; every later call returns the same object and
        // therefore the same client.
        if ( INSTANCE == null ) {
            INSTANCE = new Http();
        }
        return INSTANCE;
    }

    protected OkHttpClient createHttpClient() {
        return new OkHttpClient();
    }

    private OkHttpClient getHttpClient() {
        return client;
    }

    public Response execute( HttpMethod httpMethod, String url, HttpEntity httpEntity )
            throws UrlEncodingException, RequestExecutionException {
        Response result;

        // A null httpMethod throws NullPointerException at this switch; each of the four enum
        // constants has its own case, so none of them reaches the null default.
        switch ( httpMethod ) {
            case GET:
                result = get( url,
                        httpEntity.getUrlParams(),
                        httpEntity.getHeaders() );
                break;

            case POST:
                result = post( url,
                        httpEntity.getUrlParams(),
                        httpEntity.getHeaders(),
                        httpEntity.getBody()
                );
                break;

            case PUT:
                result = put( url,
                        httpEntity.getUrlParams(),
                        httpEntity.getHeaders(),
                        httpEntity.getBody()
                );
                break;

            case DELETE:
                result = delete( url,
                        httpEntity.getUrlParams(),
                        httpEntity.getHeaders(),
                        httpEntity.getBody()
                );
                break;

            default:
                result = null;
        }

        return result;
    }

    private Response get( String url, UrlParams urlParams, Headers headers )
            throws UrlEncodingException, RequestExecutionException {
        // The UrlParams query is appended to url as-is, and the result is the final request
        // address.
        url += urlParams.buildQuery();

        Request request = new Request.Builder()
                .get()
                .url( url )
                .headers( headers.getAll() )
                .build();

        return executeRequest( request );
    }

    private Response post( String url, UrlParams urlParams, Headers headers, RequestBody body )
            throws UrlEncodingException, RequestExecutionException {
        url += urlParams.buildQuery();

        // HttpEntity.getBody never returns null, which matters because OkHttp refuses a POST or
        // PUT without a body.
        Request request = new Request.Builder()
                .post( body )
                .url( url )
                .headers( headers.getAll() )
                .build();

        return executeRequest( request );
    }

    private Response put( String url, UrlParams urlParams, Headers headers, RequestBody body )
            throws UrlEncodingException, RequestExecutionException {
        url += urlParams.buildQuery();

        Request request = new Request.Builder()
                .put( body )
                .url( url )
                .headers( headers.getAll() )
                .build();

        return executeRequest( request );
    }

    private Response delete( String url, UrlParams urlParams, Headers headers, RequestBody body )
            throws UrlEncodingException, RequestExecutionException {
        url += urlParams.buildQuery();

        // DELETE carries the entity's body too, which is at least an empty form when nothing else
        // was added.
        Request request = new Request.Builder()
                .delete( body )
                .url( url )
                .headers( headers.getAll() )
                .build();

        return executeRequest( request );
    }

    private Response executeRequest( Request request ) throws RequestExecutionException {
        Response result;
        OkHttpClient client = getHttpClient();

        try {
            // execute blocks until the response arrives; the Response is returned unclosed, so the
            // caller must consume or close its body.
            result = client.newCall( request ).execute();
        } catch ( IOException e ) {
            // Network failures, timeouts and cancellations all surface as IOException and are
            // wrapped into this one checked type for callers.
            throw new RequestExecutionException( e );
        }

        return result;
    }

}
