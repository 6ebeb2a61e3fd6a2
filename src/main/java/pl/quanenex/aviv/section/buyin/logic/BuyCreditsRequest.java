/*
 * Server request that posts a BuyInServer purchase record as JSON to the credits/register endpoint
 * and expects a string reply. The body is set in the constructor. The headers carry the app
 * version, the platform, a fixed PL language, the stored authorization value and whatever
 * addHeaderParams adds.
 */
package pl.quanenex.aviv.section.buyin.logic;

import android.content.Context;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.section.buyin.model.BuyInServer;
import pl.quanenex.aviv.user.AccessToken;

public class BuyCreditsRequest extends AvivRequest<String> {

    BuyInServer buyInServer;

    public BuyCreditsRequest(Context context, BuyInServer buyInServer) {
        super(String.class, context);
        this.buyInServer = buyInServer;
    }


    @Override
    public HttpEntity getHttpEntityConfiguration() {
        HttpHeaders requestHeaders = new HttpHeaders();

        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        requestHeaders.add(HEADER_VERSION, AvivApp.daggerComponent.getAppState().versionName);
        requestHeaders.add(HEADER_PLATFORM, AvivApp.daggerComponent.getAppState().platformName);
        requestHeaders.add(HEADER_LANG, "PL");
        // The authorization value is read from storage each time the entity is built, not when the
        // request is constructed.
        requestHeaders.add(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
        addHeaderParams(requestHeaders);
        return new HttpEntity<>(buyInServer, requestHeaders);
    }

    @Override
    public String getMethodName() {
        return "credits/register";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }


}
