/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package pl.quanenex.commons.async.exeption;

public class NetworkConnectionException extends Exception {
}
