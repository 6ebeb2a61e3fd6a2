/*
 * Collects everything for one request: headers, URL query parameters, and one of three body kinds
 * (JSON text, multipart parts or form fields). Http reads these back through getHeaders,
 * getUrlParams and getBody. getBody chooses the body at send time by priority: JSON hides any
 * multipart parts and form fields, and multipart parts hide form fields. The nested Builder wraps
 * the same calls fluently and adds helpers for named headers.
 */
package pl.quanenex.commons.http;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.quanenex.commons.util.StringUtils;

public class HttpEntity {

    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_VERSION = "X-Version";
    private static final String HEADER_PLATFORM = "X-Platform";

    private static final String CONTENT_TYPE_HTML = "text/html;charset=UTF-8";
    private static final String CONTENT_TYPE_XML = "text/xml;charset=UTF-8";
    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final String CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded;charset=utf-8";

    private Headers headers;
    private UrlParams urlParams;
    private FormParams formParams;
    private String json;
    /**
     * Stays null until the first multipart part is added; getBody reads non-null as the signal to
     * send multipart.
     */
    private MultipartBody.Builder multipartBuilder;

    public HttpEntity() {
        headers = new Headers();
        urlParams = new UrlParams();
        formParams = new FormParams();
    }

    public void addHeader( String key, Object value ) {
        headers.addHeader( key, value );
    }

    public void addPostParam( String key, Object value ) {
        formParams.addParam( key, value );
    }

    /**
     * Sets only the body text, with no Content-Type header, unlike Builder.addJson; a later call
     * replaces the earlier JSON.
     */
    public void addJson( String json ) {
        this.json = json;
    }

    public void addUrlParam( String key, Object value ) {
        urlParams.addParam( key, value );
    }

    private MultipartBody.Builder getMultipartBuilder() {
        // Created once, on the first part, so every later part goes into the same form-data body.
        if ( multipartBuilder == null ) {
            multipartBuilder = new MultipartBody.Builder()
                    .setType( MultipartBody.FORM );
        }

        return multipartBuilder;
    }

    public void addMultiPartFile( final String key, final @NonNull File file ) {
        String fileName = file.getName();
        // The type is guessed from the file name alone, e.g. photo.png gives image/png; names with
        // no known extension fall back to application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName( fileName );

        if ( mimeType == null ) {
            mimeType = "application/octet-stream";
        }

        MediaType mediaType = MediaType.parse( mimeType );

        // The file is read when the request body is written, not here, so the file must still
        // exist when the request is sent.
        getMultipartBuilder().addFormDataPart( key, fileName, RequestBody.create( mediaType, file ) );
    }

    public void addMultiPartValue( String key, String value ) {
        getMultipartBuilder().addFormDataPart( key, value );
    }

    public Headers getHeaders() {
        return headers;
    }

    public UrlParams getUrlParams() {
        return urlParams;
    }

    public RequestBody getBody() {
        RequestBody result;

        // JSON that StringUtils.isNotBlank rejects counts as absent, so the next kind of body is
        // tried.
        if ( StringUtils.isNotBlank( json ) ) {
            MediaType mediaType = MediaType.parse( CONTENT_TYPE_JSON );
            result = RequestBody.create( mediaType, json );
        } else if ( multipartBuilder != null ) {
            // multipartBuilder is non-null only after a part was added, so an empty multipart
            // body, which OkHttp rejects, is never built.
            result = multipartBuilder.build();
        }  else {
            // Fallback to the form fields, which may form an empty body when nothing was added;
            // the result is therefore never null.
            result = formParams.buildHttpEntity();
        }

        return result;
    }

    /**
     * Fluent front end over one HttpEntity; build returns that same instance, so builder calls
     * made after build still change it.
     */
    public static class Builder {
        private HttpEntity httpEntity;

        public Builder() {
            httpEntity = new HttpEntity();
        }

        public Builder addHeader( String key, Object value ) {
            httpEntity.addHeader( key, value );
            return this;
        }

        public Builder addHeaderAuthorization( Object value ) {
            httpEntity.addHeader( HEADER_AUTHORIZATION, value );
            return this;
        }

        public Builder addHeaderVersion( Object value ) {
            httpEntity.addHeader( HEADER_VERSION, value );
            return this;
        }

        public Builder addHeaderPlatform( Object value ) {
            httpEntity.addHeader( HEADER_PLATFORM, value );
            return this;
        }

        public Builder addFormParam( String key, Object value ) {
            httpEntity.addPostParam( key, value );
            return this;
        }

        public Builder addJson( String json ) {
            // Also sets Content-Type to the JSON type, replacing any earlier Content-Type, since
            // Headers keeps one value per name.
            httpEntity.addHeader( HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON );
            httpEntity.addJson( json );
            return this;
        }

        public Builder addMultiPartFile( String key, File file ) {
            httpEntity.addMultiPartFile( key, file );
            return this;
        }

        public Builder addMultiPartString( String key, String value ) throws UnsupportedEncodingException {
            httpEntity.addMultiPartValue( key, value );
            return this;
        }

        public Builder addUrlParam( String key, Object value ) {
            httpEntity.addUrlParam( key, value );
            return this;
        }

        public HttpEntity build() {
            return httpEntity;
        }
    }
}
