package app.core;

/** Handle of a data store that a StoreHolder keeps. */
public interface DataStoreHandle {
}
