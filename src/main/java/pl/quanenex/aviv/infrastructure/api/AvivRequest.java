/*
 * Base class for RoboSpice network requests that call the app's HTTP API through Spring's
 * RestTemplate and return the response body as type T. loadDataFromNetwork joins the base URL from
 * string resources with the subclass's method name, builds the entity with common headers and form
 * body, and sends it with the subclass's HTTP method. Subclasses supply the method and path, and
 * may add headers and form fields through the two hooks.
 */
package pl.quanenex.aviv.infrastructure.api;

import android.content.Context;
import android.util.Log;

import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.R;

public abstract class AvivRequest<T> extends SpringAndroidSpiceRequest<T> {

    protected Context context;
    protected MultiValueMap body;

    private Class cls;
    private String url;

    public AvivRequest(Class clazz, Context context) {
        super(clazz);
        // RoboSpice's DefaultRetryPolicy takes the retry count, the delay and a backoff
        // multiplier, so a failed call is retried once after the default delay, and a multiplier
        // of 1 keeps that delay from growing.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(1, DefaultRetryPolicy.DEFAULT_DELAY_BEFORE_RETRY, 1);
        setRetryPolicy(retryPolicy);

        this.cls = clazz;
        this.context = context;
    }

    protected static final String HEADER_VERSION = "X-Version";
    protected static final String HEADER_PLATFORM = "X-Platform";
    protected static final String HEADER_LANG = "X-Lang";

    protected static final String AUTORIZATION_KEY = "Authorization";

    /**
     * Each call makes fresh headers and a new body map, so params from an earlier call do not
     * carry over; the hooks run after the common headers are set, so a subclass can add to them.
     */
    public HttpEntity getHttpEntityConfiguration()
    {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        requestHeaders.add(HEADER_VERSION, AvivApp.daggerComponent.getAppState().versionName);
        requestHeaders.add(HEADER_PLATFORM, AvivApp.daggerComponent.getAppState().platformName);
        requestHeaders.add(HEADER_LANG, "PL");

        addHeaderParams(requestHeaders);

        // The body field is replaced here and not cleared, so a subclass that held the old map
        // reference will not see the new params.
        body = new LinkedMultiValueMap<String, String>();
        addRequestParams(body);

        return new HttpEntity(body, requestHeaders);
    }

    public abstract HttpMethod getHttpMethod();

    public abstract String getMethodName();

    public void addHeaderParams(HttpHeaders headers)
    {
    }

    public void addRequestParams(MultiValueMap<String, String> data)
    {
    }

    protected String getBaseUrl() {
        return context.getString(R.string.base_api_url);
    }

    @Override
    public T loadDataFromNetwork() throws Exception {
        // Base URL and method name are joined with no separator, so the slash between them must
        // come from one of the two strings.
        url = getBaseUrl() + getMethodName();

        // The response is mapped to the class given to the constructor, which should match T.
        ResponseEntity<T> responseEntity = getRestTemplate().exchange(url, getHttpMethod(), getHttpEntityConfiguration(), cls);

        Log.i("Response  ", responseEntity.toString());

        return responseEntity.getBody();
    }
}
