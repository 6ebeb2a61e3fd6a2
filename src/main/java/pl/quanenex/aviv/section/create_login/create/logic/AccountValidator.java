/*
 * Checks registration or profile form fields one at a time, stops at the first failure and shows
 * an alert dialog with the matching message. Both public overloads chain ternaries in a fixed
 * order. Each private check returns true when its field is bad. showNotValidFieldInfo shows the
 * dialog and returns false, so that call becomes the overall result, and only when every check
 * passes does the chain reach true.
 */
package pl.quanenex.aviv.section.create_login.create.logic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.quanenex.aviv.R;

public class AccountValidator {


    /**
     * The order sets which message the user sees: name, last name, empty email, email format,
     * password length, then password match; an empty last name with a bad email shows only the
     * last-name message and returns false.
     */
    public static boolean isAllFieldsAreValid(Context context, EditText name, EditText lastName, EditText passwordEt, EditText reEnterPasswordEt, EditText emailEt) {
        return checkIfNameIsNotShort(name)?showNotValidFieldInfo(context,R.string.validator_name_to_short):
                checkIfNameIsNotShort(lastName)?showNotValidFieldInfo(context,R.string.validator_last_name_to_short):
                        checkIfEmailAdressIsEmpty(emailEt)?showNotValidFieldInfo(context,R.string.validator_email_too_short):
                                checkIfEmailAdressIsWrongFormat(emailEt)?showNotValidFieldInfo(context,R.string.validator_email_wrong_format):
                                        checkIfPasswordIfTooShort(passwordEt)?showNotValidFieldInfo(context,R.string.validator_password_too_short):
                                                checkIfPasswordNotCorrectInBothFields(passwordEt, reEnterPasswordEt)?showNotValidFieldInfo(context,R.string.validator_password_not_mach):true;


    }


    /**
     * Same chain without passwords, ending with the phone check, so a blank phone number still
     * passes.
     */
    public static boolean isAllFieldsAreValid(Context context, EditText name, EditText lastName, EditText emailEt, EditText phoneNumber) {
        return checkIfNameIsNotShort(name)?showNotValidFieldInfo(context,R.string.validator_name_to_short):
                checkIfNameIsNotShort(lastName)?showNotValidFieldInfo(context,R.string.validator_last_name_to_short):
                                        checkIfEmailAdressIsEmpty(emailEt)?showNotValidFieldInfo(context,R.string.validator_email_too_short):
                                                checkIfEmailAdressIsWrongFormat(emailEt)?showNotValidFieldInfo(context,R.string.validator_email_wrong_format):
                                                        checkIfPhoneNumberIsWrong(phoneNumber)?showNotValidFieldInfo(context,R.string.wrong_phone_number):true;


    }

    private static boolean checkIfPasswordNotCorrectInBothFields(EditText passwordEt, EditText reEnterPasswordEt) {
        String password = passwordEt.getText().toString();
        String reEnterPassword = reEnterPasswordEt.getText().toString();
        return !password.equals(reEnterPassword);
    }

    private static boolean checkIfNameIsNotShort(EditText loginEt) {
        // True only for an empty field; one character already passes.
        return loginEt.getText().length() < 1;
    }

    private static boolean checkIfPasswordIfTooShort(EditText passwordEt) {
        return passwordEt.getText().length() <6;
    }

    private static boolean checkIfEmailAdressIsEmpty(EditText emailEt) {
        return emailEt.getText().length()==0;
    }

    private static boolean checkIfEmailAdressIsWrongFormat(EditText emailEt) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(emailEt.getText() + "");
        return !matcher.matches();
    }

    public static boolean checkIfPhoneNumberIsWrong(EditText editText){
        String value=editText.getText().toString();
        String p = "^[\\d\\s+-]*$";
        Pattern pattern = Pattern.compile(p);
        Matcher matcher = pattern.matcher(value);
        // Flags only text of 1 to 15 characters that holds something other than digits,
        // whitespace, + or -; "12a" is flagged, while empty text or text of 16 or more characters
        // never is.
        return value.length() > 0 && value.length() < 16 && !matcher.matches();
    }

    public static boolean showNotValidFieldInfo(Context context, int stringInfo){
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(stringInfo)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
        // Returning false lets a failed check use this call as its result; show does not block, so
        // this returns before OK is tapped.
        return false;
    }
}
