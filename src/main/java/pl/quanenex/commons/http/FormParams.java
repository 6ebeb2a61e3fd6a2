package pl.quanenex.commons.http;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Form fields in insertion order; duplicate keys are kept and all sent.
 */
public class FormParams extends ArrayList<NameValuePair> {

    public void addParam( String key, Object value ) {
        // A null value stays null rather than becoming the text "null".
        String stringValue = ( value != null ) ? value.toString() : null;
        add( new BasicNameValuePair( key, stringValue ) );
    }

    public RequestBody buildHttpEntity() {
        FormBody.Builder result = new FormBody.Builder();

        // A null value goes as an empty one, as the form body takes no null.
        for ( NameValuePair param : this ) {
            result.add( param.getName(), param.getValue() != null ? param.getValue() : "" );
        }

        return result.build();
    }
}
