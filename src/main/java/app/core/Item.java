package app.core;

/** One item that an ItemSource supplies. */
public interface Item {
}
