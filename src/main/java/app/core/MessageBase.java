package app.core;

/** A message that Copyable values extend. */
public interface MessageBase {
}
