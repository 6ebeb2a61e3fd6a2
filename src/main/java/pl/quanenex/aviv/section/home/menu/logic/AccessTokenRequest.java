/*
 * Builds the form for the POST to oauth/token: grant_type from the chosen UserLoginGrandType, plus
 * the credential field that type needs. The constructor taking an e-mail and a password delegates
 * to the general one with type PASSWORD and then sets the e-mail, which only the PASSWORD branch
 * reads.
 */
package pl.quanenex.aviv.section.home.menu.logic;

import android.content.Context;

import org.springframework.http.HttpMethod;
import org.springframework.util.MultiValueMap;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.user.AccessToken;

/**
 * Exchanges an e-mail and password, a social token or a refresh token for the app's access token;
 * mapping the answer stores the token through the AccessToken setters.
 */
public class AccessTokenRequest extends AvivRequest<AccessToken> {
    private static final String GRANT_TYPE_KEY = "grant_type";
    private static final String USERNAME_KEY = "username";
    private static final String PASSWORD_KEY = "password";
    private static final String FACEBOOK_TOKEN_KEY = "facebook_token";
    private static final String GOOGLE_CODE_KEY = "google_code";
    private static final String REFRESH_TOKEN_KEY = "refresh_token";

    private final UserLoginGrandType type;
    /**
     * Holds the password for PASSWORD, the social token or code for FACEBOOK and GOOGLE, and the
     * refresh token for REFRESH_TOKEN.
     */
    private final String token;
    private String email;

    public AccessTokenRequest(Context context, String email, String password) {
        this(context, password, UserLoginGrandType.PASSWORD);
        this.email = email;
    }

    public AccessTokenRequest(Context context, String token, UserLoginGrandType type) {
        super(AccessToken.class, context);
        this.token = token;
        this.type = type;
    }

    @Override
    public void addRequestParams(MultiValueMap<String, String> data) {
        // E.g. a refresh sends grant_type=refresh_token and refresh_token=<token>, while a
        // password login sends grant_type=password, username and password.
        data.add(GRANT_TYPE_KEY, type.getGrantType());
        // Every enum value has a case, so each request carries one credential field next to
        // grant_type, or two for PASSWORD.
        switch (type) {
            case PASSWORD:
                data.add(USERNAME_KEY, email);
                data.add(PASSWORD_KEY, token);
                break;
            case FACEBOOK:
                data.add(FACEBOOK_TOKEN_KEY, token);
                break;
            case GOOGLE:
                data.add(GOOGLE_CODE_KEY, token);
                break;
            case REFRESH_TOKEN:
                data.add(REFRESH_TOKEN_KEY, token);
                break;
        }
    }

    @Override
    public String getMethodName() {
        return "oauth/token";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }
}
