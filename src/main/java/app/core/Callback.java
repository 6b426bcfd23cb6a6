package app.core;

/** What AbstractCallback stands on; its subclasses add their own methods. */
public interface Callback {
}
