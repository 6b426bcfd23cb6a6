/*
 * Abstract base whose subclasses supply a list of Item objects through getItems.
 */
package app.core;

import java.util.List;

public abstract class ItemSource {

    public ItemSource() {}

    public abstract List<Item> getItems();

}
