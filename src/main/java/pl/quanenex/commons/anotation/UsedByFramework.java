/*
 * Marker annotation carrying an optional name; it declares no retention or target.
 */
package pl.quanenex.commons.anotation;

public @interface UsedByFramework {

    String name() default "";

}
