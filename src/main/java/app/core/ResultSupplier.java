/*
 * Supplies a Result each time get is called.
 */
package app.core;

public interface ResultSupplier {

    Result get();
}
