/*
 * Contract for a named log destination, with per-level message methods plus exception and event
 * logging.
 */
package app.core;

public interface LogSink {
   void logDebug(String message);

   void logException(RuntimeException exception);

   void logEvent(Object event, Object details);

   void logInfo(String message);

   void logVerbose(String message);

   void logWarning(String message);

   String getName();
}
