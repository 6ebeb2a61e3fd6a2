/*
 * Describes a POST to the user/register endpoint that sends the LoginUser as a JSON body, with a
 * String response type. The overrides give the base request class its endpoint name, HTTP method
 * and entity.
 */
package pl.quanenex.aviv.section.create_login.create.logic;

import android.content.Context;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.user.LoginUser;

public class RegisterUserRequest extends AvivRequest<String> {

    private LoginUser registerUser;

    public RegisterUserRequest(Class clazz, Context context, LoginUser registerUser) {
        super(clazz, context);
        this.registerUser=registerUser;
    }
    @Override
    public HttpEntity getHttpEntityConfiguration() {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        // Version and platform come from the shared app state on the dagger component, which must
        // already exist when this runs.
        requestHeaders.add(HEADER_VERSION, AvivApp.daggerComponent.getAppState().versionName);
        requestHeaders.add(HEADER_PLATFORM, AvivApp.daggerComponent.getAppState().platformName);
        requestHeaders.add(HEADER_LANG, "PL");
        // Extra headers from the base class are added last.
        addHeaderParams(requestHeaders);
        return new HttpEntity<>(registerUser, requestHeaders);
    }

    @Override
    public String getMethodName() {
        return "user/register";
    }


    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
}
