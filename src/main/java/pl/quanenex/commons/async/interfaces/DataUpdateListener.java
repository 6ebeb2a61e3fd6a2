package pl.quanenex.commons.async.interfaces;

/**
 * Lets you signal data update.
 */
public interface DataUpdateListener<T> {

    void onStartUpdate();

    void onDataUpdateSuccess( T data );

    /**
     * Takes any Exception, so checked and unchecked failures arrive through the same callback.
     */
    void onDataUpdateFailure( Exception exception );

}
