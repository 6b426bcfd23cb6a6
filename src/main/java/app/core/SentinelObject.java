package app.core;

/** A marker object, told apart from others only by identity. */
public final class SentinelObject {
}
