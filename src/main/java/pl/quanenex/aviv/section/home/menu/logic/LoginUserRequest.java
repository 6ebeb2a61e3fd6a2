/*
 * GET on user/ with the authorisation header read from the stored AccessToken while the request is
 * built, so it uses whatever token is stored at that moment.
 */
package pl.quanenex.aviv.section.home.menu.logic;

import android.content.Context;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.LoginUser;

/**
 * Loads the logged-in user's profile and credits.
 */
public class LoginUserRequest extends AvivRequest<LoginUser> {

    /**
     * The class given here is the type the response is mapped to.
     */
    public LoginUserRequest(Class<LoginUser> clazz, Context context) {
        super(clazz, context);
    }

    @Override
    public void addHeaderParams(HttpHeaders headers) {
        headers.add(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
    }

    @Override
    public String getMethodName() {
        return "user/";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
