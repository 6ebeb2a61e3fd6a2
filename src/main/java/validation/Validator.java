/*
 * Static checks for form fields. On failure a check puts an error message from string resources on
 * the field, moves focus to it and returns false; on success it leaves the field alone and returns
 * true. If several checks are called in a row, focus ends on the last field that failed. The two
 * AlreadyExists methods test nothing: they always mark the field and return false.
 */
package validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import pl.quanenex.commons.R;

public class Validator {

	public static boolean isValidEmail(Context ctx, EditText etEmail) {
		boolean result = true;

		String email = etEmail.getText().toString();
		// Empty text gets its own message; any other text must match the platform email pattern.
		if (TextUtils.isEmpty(email)) {
			etEmail.setError(ctx.getString(R.string.error_email_empty));
			etEmail.requestFocus();

			result = false;
		} else if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			etEmail.setError(ctx.getString(R.string.error_email_invalid_format));
			etEmail.requestFocus();

			result = false;
		}

		return result;
	}

	public static boolean isValidEmailAlreadyExists(Context ctx, EditText etEmail) {
		etEmail.setError(ctx.getString(R.string.error_email_already_exists));
		etEmail.requestFocus();

		return false;
	}

	public static boolean isValidNickAlreadyExists(Context ctx, EditText etNick) {
		etNick.setError(ctx.getString(R.string.error_nick_already_exists));
		etNick.requestFocus();

		return false;
	}

	/**
	 * An empty password is reported on the first field and never reaches the comparison; a
	 * mismatch is reported on the confirmation field.
	 */
	public static boolean isValidPassword(Context ctx, EditText etPassword, EditText etPasswordConfirmation) {
		boolean result = true;

		String password = etPassword.getText().toString();
		String passwordConfirmation = etPasswordConfirmation.getText().toString();

		if (TextUtils.isEmpty(password)) {
			etPassword.setError(ctx.getString(R.string.error_password_empty));
			etPassword.requestFocus();

			result = false;
		} else if (!password.equals(passwordConfirmation)) {
			etPasswordConfirmation.setError(ctx.getString(R.string.error_password_not_match));
			etPasswordConfirmation.requestFocus();

			result = false;
		}

		return result;
	}

	/**
	 * Example with length 3: an empty field fails with the empty message, "ab" fails with the
	 * minimum-length message, and "abc" passes.
	 */
	public static boolean isValidEmptyAndLength(Context ctx, EditText editText, int length) {
		boolean result = true;

		String login = editText.getText().toString();

		if (TextUtils.isEmpty(login)) {
			editText.setError(ctx.getString(R.string.error_field_empty));
			editText.requestFocus();

			result = false;
		} else if (login.length() < length) {
			editText.setError(ctx.getString(R.string.error_field_min_length));
			editText.requestFocus();

			result = false;
		}

		return result;
	}

	/**
	 * Unlike isValidEmptyAndLength, empty text passes here. Only a non-empty value shorter than
	 * length fails, and the message comes from the caller's string resource.
	 */
	public static boolean isValidLength(Context ctx, EditText editText, int length, int lblResId) {
		boolean result = true;

		String login = editText.getText().toString();

		if ((login.length() > 0) && (login.length() < length)) {
			editText.setError(ctx.getString(lblResId));
			editText.requestFocus();

			result = false;
		}

		return result;
	}

	/**
	 * Overload without a confirmation field; it checks only for emptiness.
	 */
	public static boolean isValidPassword(Context ctx, EditText etPassword) {
		boolean result = true;

		String login = etPassword.getText().toString();

		if (TextUtils.isEmpty(login)) {
			etPassword.setError(ctx.getString(R.string.error_password_empty));
			etPassword.requestFocus();

			result = false;
		}

		return result;
	}

	public static boolean isValidCheckBox(CheckBox checkBox, TextView errorViewer) {
		boolean result = true;

		if (!checkBox.isChecked()) {
			// Any non-null error, even an empty one, marks the view. Unlike the EditText checks,
			// focus is not moved here.
			errorViewer.setError("");
			result = false;
		}

		return result;
	}
}
