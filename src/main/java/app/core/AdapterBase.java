package app.core;

/** The base that EmptyAdapter is the concrete type of. */
public abstract class AdapterBase {
}
