/*
 * Reports a session's connection flag, integer priority and underlying Session object.
 */
package app.core;

public interface SessionState {

  boolean isConnected();

  int getPriority();

  Session getSession();
}
