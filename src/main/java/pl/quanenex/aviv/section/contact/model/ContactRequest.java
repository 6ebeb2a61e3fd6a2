/*
 * Defines a GET request whose method name is "contact", with the response typed as Contact; the
 * class and context go to AvivRequest.
 */
package pl.quanenex.aviv.section.contact.model;

import android.content.Context;

import org.springframework.http.HttpMethod;

import pl.quanenex.aviv.infrastructure.api.AvivRequest;

public class ContactRequest extends AvivRequest<Contact> {

    public ContactRequest(Context context) {
        super(Contact.class, context);
    }

    @Override
    public String getMethodName() {
        return "contact";
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
