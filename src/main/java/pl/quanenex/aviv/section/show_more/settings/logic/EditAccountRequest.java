/*
 * Sends the signed-in user's account changes as a JSON POST to the "user/" path, with the given
 * LoginUser object as the request body. It builds its own header set instead of using the base
 * request's entity, then lets addHeaderParams add more headers before the body and headers are
 * wrapped together.
 */
package pl.quanenex.aviv.section.show_more.settings.logic;

import android.content.Context;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.LoginUser;

public class EditAccountRequest extends AvivRequest<Object> {

    private LoginUser registerUser;

    public EditAccountRequest(Class cls, Context context, LoginUser registerUser) {
        super(cls, context);
        this.registerUser = registerUser;
    }

    @Override
    public HttpEntity<?> getHttpEntityConfiguration() {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        requestHeaders.add(HEADER_VERSION, AvivApp.daggerComponent.getAppState().versionName);
        requestHeaders.add(HEADER_PLATFORM, AvivApp.daggerComponent.getAppState().platformName);
        requestHeaders.add(HEADER_LANG, "PL");
        requestHeaders.add(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
        // addHeaderParams runs after the fixed headers, so it can append to them; HttpHeaders.add
        // adds values next to an existing header of the same name rather than replacing it.
        addHeaderParams(requestHeaders);
        return new HttpEntity<>(registerUser, requestHeaders);
    }

    @Override
    public String getMethodName() {
        return "user/";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
}
