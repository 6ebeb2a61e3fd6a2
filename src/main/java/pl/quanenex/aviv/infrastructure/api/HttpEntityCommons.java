/*
 * Builds a header-only HttpEntity with the same version, platform and language headers used by
 * AvivRequest, for requests with no body. Unlike AvivRequest, the platform header is the fixed
 * ANDROID constant, not the value from AppState, and no content type is set.
 */
package pl.quanenex.aviv.infrastructure.api;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;

import pl.quanenex.aviv.AvivApp;

public class HttpEntityCommons {

    public static final String ANDROID_PLATFORM = "ANDROID";

    private static final String HEADER_VERSION = "X-Version";
    private static final String HEADER_PLATFORM = "X-Platform";
    private static final String HEADER_LANG = "X-Lang";

    public static HttpEntity getHttpEntityConfiguration()
    {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add(HEADER_VERSION, AvivApp.daggerComponent.getAppState().versionName);
        requestHeaders.add(HEADER_PLATFORM, ANDROID_PLATFORM);
        requestHeaders.add(HEADER_LANG, "PL");

        return new HttpEntity<>(requestHeaders);
    }
}
