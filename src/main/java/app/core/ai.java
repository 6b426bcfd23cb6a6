package app.core;

/** Owner type of an IndexedOwnerEntry. */
public class ai {
}
