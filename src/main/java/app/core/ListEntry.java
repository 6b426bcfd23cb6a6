package app.core;

/** An item of a list that ItemActionListener reports actions and toggles on. */
public interface ListEntry {
}
