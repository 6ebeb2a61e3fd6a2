/*
 * Fetches the winners list with a GET on the winners path and parses it into the given
 * WinnerItemList class; all other request setup comes from AvivRequest.
 */
package pl.quanenex.aviv.section.winners.download;

import android.content.Context;

import org.springframework.http.HttpMethod;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.section.winners.model.WinnerItemList;

public class WinnerItemRequest extends AvivRequest<WinnerItemList> {
    public WinnerItemRequest(Class<WinnerItemList> dtoClass, Context context) {
        super(dtoClass, context);
    }

    @Override
    public String getMethodName() {
        return "winners";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

}
