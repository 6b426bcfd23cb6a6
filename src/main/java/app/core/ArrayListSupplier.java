/*
 * Pool supplier that returns a new, empty ArrayList on each get call.
 */
package app.core;

import java.util.ArrayList;

public final class ArrayListSupplier implements ObjectPools.Supplier {
    @Override
    public final Object get() {
        return new ArrayList();
    }
}
