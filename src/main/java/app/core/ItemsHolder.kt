/*
 * Exposes an adapter's current rows as a read-only list of ListItem.
 */
package app.core

/** A list adapter's current rows, as SelectAssetsAdapterSelectionFlow reads them on each selection. */
interface ItemsHolder {
    val items: List<ListItem>
}
