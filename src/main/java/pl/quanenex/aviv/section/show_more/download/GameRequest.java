/*
 * Describes the authorized GET call to the "games/user" endpoint, whose response is read as a
 * GameItemList. The overrides supply the base request class with the header, path and HTTP method.
 */
package pl.quanenex.aviv.section.show_more.download;

import android.content.Context;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.section.show_more.model.GameItemList;
import pl.quanenex.aviv.user.AccessToken;

public class GameRequest extends AvivRequest<GameItemList> {

    public GameRequest(Class<GameItemList> clazz, Context context) {
        super(clazz,context);
    }

    @Override
    public void addHeaderParams(HttpHeaders headers) {
        // The authorization value is read from AccessToken each time headers are built, so a
        // request uses whatever token is stored at that moment.
        headers.add(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
    }

    @Override
    public String getMethodName() {
        return "games/user";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
