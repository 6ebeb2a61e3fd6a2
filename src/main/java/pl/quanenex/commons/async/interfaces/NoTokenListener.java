/*
 * Single-method callback interface whose onNoToken takes no arguments and returns nothing.
 */
package pl.quanenex.commons.async.interfaces;

public interface NoTokenListener {

    void onNoToken();

}
