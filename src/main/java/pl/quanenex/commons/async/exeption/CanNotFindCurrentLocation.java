/*
 * Checked exception whose constructor takes the message explaining why no current location was
 * found.
 */
package pl.quanenex.commons.async.exeption;

public class CanNotFindCurrentLocation extends Exception {

    public CanNotFindCurrentLocation( String detailMessage ) {
        super( detailMessage );
    }
}
