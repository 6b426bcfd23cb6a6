/*
 * Immutable wrapper around one DataStoreHandle given at construction.
 */
package app.core;

public final class StoreHolder {
    public final DataStoreHandle dataStore;

    public StoreHolder(DataStoreHandle dataStore) {
      this.dataStore = dataStore;
    }
  }
