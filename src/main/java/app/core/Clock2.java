package app.core;

/** A clock; ProcessClock measures against the process start. */
public interface Clock2 {
}
