/*
 * Links a Facebook or Google login to the current account by POSTing the provider's token along
 * with the stored authorization header. The login type chooses both the endpoint path and the form
 * key for the token, so the two stay paired: FACEBOOK sends facebook_token to user/facebook, and
 * GOOGLE sends google_code to user/google-code.
 */
package pl.quanenex.aviv.section.show_more.settings.logic;

import android.content.Context;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.MultiValueMap;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.section.home.menu.logic.UserLoginGrandType;
import pl.quanenex.aviv.user.AccessToken;

public class JoinSocialMediaAccount extends AvivRequest<String> {

    private UserLoginGrandType type;

    private String token;

    private static final String FACEBOOK_TOKEN_KEY = "facebook_token";
    private static final String GOOGLE_CODE_KEY = "google_code";

    public JoinSocialMediaAccount(Context context, UserLoginGrandType type, String token) {
        super(String.class, context);
        this.type = type;
        this.token = token;
    }

    @Override
    public HttpEntity<?> getHttpEntityConfiguration() {
        return super.getHttpEntityConfiguration();
    }

    @Override
    public void addRequestParams(MultiValueMap<String, String> data) {
        // Any other type adds no token parameter, and a null type throws NullPointerException here
        // and in getMethodName.
        switch (type) {
            case FACEBOOK:
                data.add(FACEBOOK_TOKEN_KEY, token);
                break;
            case GOOGLE:
                data.add(GOOGLE_CODE_KEY, token);
                break;
        }
    }

    @Override
    public void addHeaderParams(HttpHeaders httpHeaders) {
        httpHeaders.add(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
    }

    @Override
    public String getMethodName() {
        // Every type other than FACEBOOK maps to the Google path.
        return type.equals(UserLoginGrandType.FACEBOOK) ? "user/facebook" : "user/google-code";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
}
