/*
 * Parses a registration error response from JSON and checks whether it reports an email that
 * already exists.
 */
package pl.quanenex.aviv.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.io.IOException;
import java.util.List;

import pl.quanenex.aviv.section.create_login.create.logic.ErrorsItem;
import pl.quanenex.aviv.section.create_login.create.logic.RegistrationError;

public class RegistrationErrorChecker {
    /**
     * Code that isEmailExistErrorOcurred looks for among the parsed error items.
     */
    public static final int EMAIL_EXIST_ERROR = 710;


    /**
     * A new mapper is built on every parse. It ignores JSON keys with no matching field, maps
     * snake_case keys to camelCase fields, and reads fields directly whatever their access
     * modifier.
     */
    private static ObjectMapper initJsonMapper() {
        ObjectMapper jsonMapper = new ObjectMapper();
        jsonMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        jsonMapper.setPropertyNamingStrategy(new PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy());
        jsonMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        return jsonMapper;
    }

    public static RegistrationError getErrorFromString(String error) {
        ObjectMapper jsonMapper = initJsonMapper();
        RegistrationError result = null;
        // Malformed JSON is logged and leaves the result null instead of throwing.
        try {
            result = jsonMapper.readValue(error, RegistrationError.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when parsing succeeds and at least one error item has code 710. A null result, a
     * missing list or an empty list all give false.
     */
    public static boolean isEmailExistErrorOcurred(String error) {
        RegistrationError registrationError = getErrorFromString(error);
        if (registrationError != null) {
            List<ErrorsItem> errors = registrationError.getErrors();
            if (errors != null && errors.size() > 0) {
                for (ErrorsItem item : errors) {
                    if (item.getCode() == EMAIL_EXIST_ERROR) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
