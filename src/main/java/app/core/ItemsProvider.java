/*
 * Abstract source whose subclasses supply a non-null list of ResultItem.
 */
package app.core;

import java.util.List;

public abstract class ItemsProvider {

    public ItemsProvider() {
        super();
    }

    @org.jetbrains.annotations.NotNull
    public abstract List<ResultItem> getItems();
}
