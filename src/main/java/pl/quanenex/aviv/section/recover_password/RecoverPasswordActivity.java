/*
 * Lets the user ask for password recovery: the button posts the typed address to
 * "user/recover-password", and the activity, as the request listener, hides the progress bar
 * either way. On success it shows a long toast and closes; on failure it shows a short toast and
 * stays open so the user can try again.
 */
package pl.quanenex.aviv.section.recover_password;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.http.HttpMethod;
import org.springframework.util.MultiValueMap;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;

/**
 * Asks the server to send a new password to the e-mail the user gives.
 */
public class RecoverPasswordActivity extends AvivActivity implements RequestListener<String> {
    private EditText emailEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_password);
        showHeaderBackButton();
        emailEt = (EditText) findViewById(R.id.settings_email_et);
        findViewById(R.id.button_recover_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_recover_password) {
            showProgressBar(true);
            // The typed text goes out as is, empty or not.
            spiceManager.execute(new RecoverPasswordRequest(this, emailEt.getText().toString()), this);
        } else {
            // Any other view's click falls through to AvivActivity's handling.
            super.onClick(v);
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        showProgressBar(false);
        Toast.makeText(this, R.string.recover_password_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(String result) {
        showProgressBar(false);
        Toast.makeText(this, R.string.recover_password_success, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Declared static so it keeps no hidden reference to the activity; the e-mail travels as the
     * form parameter "email" in a POST.
     */
    private static class RecoverPasswordRequest extends AvivRequest<String> {
        private final String email;

        RecoverPasswordRequest(Context context, String email) {
            super(String.class, context);
            this.email = email;
        }

        @Override
        public void addRequestParams(MultiValueMap<String, String> data) {
            data.add("email", email);
        }

        @Override
        public String getMethodName() {
            return "user/recover-password";
        }

        @Override
        public HttpMethod getHttpMethod() {
            return HttpMethod.POST;
        }
    }
}
