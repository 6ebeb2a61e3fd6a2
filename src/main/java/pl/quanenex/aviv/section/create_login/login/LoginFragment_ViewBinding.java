/*
 * Connects the login layout's views to LoginFragment's fields and click handlers, and undoes this
 * in unbind. The sign-in button and the email and password fields are required, so lookup fails if
 * any is missing. The forgot-password button is optional and is wired only when found. Clicks pass
 * through debouncing listeners to signIn and forgotPassword.
 */
package pl.quanenex.aviv.section.create_login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View signInView;
  private View forgotPasswordView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.buttonSignIn = Utils.castView(view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'buttonSignIn'"), R.id.button_sign_in, "field 'buttonSignIn'", FontableTextView.class);
    // The button view is kept so unbind can remove its listener.
    signInView = (View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.signIn();
          }
        });
        target.emailLogin = Utils.findRequiredViewAsType(source, R.id.email_login, "field 'emailLogin'", EditText.class);
        target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", EditText.class);
        // Plain findViewById accepts a null result for the optional button.
        view = source.findViewById(R.id.button_forgot_password);
        if (view != null) {
          forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgotPassword();
        }
      });
        }
      }

  @Override
  @CallSuper
        public void unbind() {
        LoginFragment target = this.target;
        // Clearing target marks the binding as used, so a second unbind throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.buttonSignIn = null;
        target.emailLogin = null;
        target.passwordLogin = null;

        signInView.setOnClickListener(null);
        signInView = null;
              // Mirrors the optional lookup at bind time, since this view may never have been
              // found.
              if (forgotPasswordView != null) {
                forgotPasswordView.setOnClickListener(null);
          forgotPasswordView = null;
              }
            }
          }
