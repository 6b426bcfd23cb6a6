package app.core;

/** Base class of IndexedOwnerEntry. */
public class yx3 {
}
