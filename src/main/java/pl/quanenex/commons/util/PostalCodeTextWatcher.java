/*
 * Inserts a dash after the second typed character of a postal code, and trims back one more
 * character when a deletion leaves two.
 */
package pl.quanenex.commons.util;

import android.text.Editable;
import android.text.TextWatcher;

public class PostalCodeTextWatcher implements TextWatcher {
    boolean isAddNewChar;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Records whether this edit inserted characters, for afterTextChanged to read.
        isAddNewChar = count > 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isAddNewChar && s.length() == 2) {
            s.append("-");
        } else if (!isAddNewChar && s.length() == 2) {
            s.delete(s.length() - 1, s.length());
        }
    }
}
