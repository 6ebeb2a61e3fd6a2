package pl.quanenex.aviv.section.create_login.create.logic;

import java.util.List;

/**
 * The error body of a refused registration: {"errors":[{"field_key","reason","code"}]}.
 */
public class RegistrationError {
    /**
     * Null when the body has no errors array.
     */
    private List<ErrorsItem> errors;

    public List<ErrorsItem> getErrors() {
        return errors;
    }
}
