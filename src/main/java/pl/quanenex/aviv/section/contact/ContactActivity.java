/*
 * Loads the contact details through one ContactRequest started in onCreate and fills four text
 * views when the request returns. The activity is its own RequestListener, and it hides the
 * progress bar shown at the start on both success and failure.
 */
package pl.quanenex.aviv.section.contact;

import android.os.Bundle;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.contact.model.Contact;
import pl.quanenex.aviv.section.contact.model.ContactRequest;

/**
 * How to reach the organiser, as the server gives it.
 */
public class ContactActivity extends AvivActivity implements RequestListener<Contact> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        showHeaderBackButton();
        showProgressBar(true);
        // Uses the SpiceManager inherited from AvivActivity; the result comes later, on a listener
        // callback, after onCreate has returned.
        spiceManager.execute(new ContactRequest(this), this);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // On failure the views keep what the layout gives them, and no message is shown.
        showProgressBar(false);
    }

    @Override
    public void onRequestSuccess(Contact contact) {
        showProgressBar(false);
        ((TextView) findViewById(R.id.contact_name)).setText(contact.getName());
        ((TextView) findViewById(R.id.contact_email)).setText(contact.getEmail());
        ((TextView) findViewById(R.id.contact_phone)).setText(contact.getPhone());
        ((TextView) findViewById(R.id.contact_address)).setText(contact.getAddress());
    }
}
