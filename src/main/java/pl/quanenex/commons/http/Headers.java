/*
 * Request header map holding one string value per name, which rejects null values and converts
 * into OkHttp's header set.
 */
package pl.quanenex.commons.http;

import java.util.HashMap;

public class Headers extends HashMap<String, String> {

    public void addHeader( String key, Object value ) {
        if ( value == null ) {
            throw new RuntimeException( "header is null for key: " + key );
        }

        // put replaces any earlier value for the same key, so the last call for a name wins.
        put( key, value.toString() );
    }

    public void addHeaders( Headers headers ) {
        putAll( headers );
    }

    public okhttp3.Headers getAll() {
        return okhttp3.Headers.of( this );
    }

}
