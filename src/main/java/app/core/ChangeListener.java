package app.core;

/** The listener that Store.setListener takes. */
public interface ChangeListener {
}
