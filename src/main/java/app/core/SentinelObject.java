package app.core;

/** A marker value that is only compared by reference. */
public final class SentinelObject {
}
