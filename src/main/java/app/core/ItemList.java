/*
 * Concrete list of ListItem values seeded from varargs. clone returns a new ItemList whose backing
 * list is separate but holds the same item references, so it is a shallow copy.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final public class ItemList extends AbstractItemList<ListItem> {
	public ItemList(ListItem... items) {
		List<ListItem> list = Arrays.asList(items);
		this.items.addAll(list);
	}

	@Override
	public final ItemList clone() {
		ItemList itemList = new ItemList();
		List<ListItem> list = Collections.unmodifiableList(new ArrayList<>(items));
		itemList.items.addAll(list);
		return itemList;
	}
}
