package app.core;

import kotlin.coroutines.Continuation;

/**
 * A channel-like abstraction that passes a value to a receiver waiting through a continuation.
 */
public interface ResultChannel {
  void send(Object value);
  
  /**
   * The continuation lets a receiver wait until a value has been sent.
   */
  Object receive(Continuation continuation);
}
