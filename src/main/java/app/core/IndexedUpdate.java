/*
 * A BaseUpdate subclass that passes id, index and updatedAt unchanged to its parent.
 */
package app.core;

public final class IndexedUpdate extends BaseUpdate {
  public IndexedUpdate(int id, String index, String updatedAt) {
    super(id, index, updatedAt);
  }
}
