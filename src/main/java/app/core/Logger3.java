/*
 * Logger that checks a severity against the config's minimum. It then passes the message to every
 * LogWriter in the config that accepts the tag and severity. withTag makes loggers that share one
 * config. A static DefaultLogger with the fixed tag "Kermit" backs the static d helper.
 */
package app.core;

import co.touchlab.kermit.LogWriter;
import co.touchlab.kermit.LoggerConfig;
import co.touchlab.kermit.Severity;

/** Logging wrapper to [LogWriter]. */
public class Logger3 {

  /**
   * Level checks compare against config.getMinSeverity(), so the config decides the minimum at every
   * call.
   */
  public final LoggerConfig config;
  /**
   * The tag the level methods send to the writers, read through getTag.
   */
  public final String tag;

  public Logger3(LoggerConfig config, String tag) {
    this.config = config;
    this.tag = tag;
  }

  public final void verbose(String message) {
    // compareTo <= 0 holds when the minimum is at or below this level. For example, a minimum of
    // Warn skips verbose and debug calls before any writer is asked.
    if (config.getMinSeverity().compareTo(Severity.Verbose) <= 0) {
      // Reads the tag through getTag rather than the field, so an override such as DefaultLogger's
      // takes effect.
      log(Severity.Verbose, getTag(), message, null);
    }
  }

  public final void debug(String message) {
    if (config.getMinSeverity().compareTo(Severity.Debug) <= 0) {
      log(Severity.Debug, getTag(), message, null);
    }
  }

  public final void debug(String message, Throwable throwable) {
    if (config.getMinSeverity().compareTo(Severity.Debug) <= 0) {
      log(Severity.Debug, getTag(), message, throwable);
    }
  }

  public final void warn(String message) {
    if (config.getMinSeverity().compareTo(Severity.Warn) <= 0) {
      log(Severity.Warn, getTag(), message, null);
    }
  }

  public final void warn(String message, Throwable throwable) {
    if (config.getMinSeverity().compareTo(Severity.Warn) <= 0) {
      log(Severity.Warn, getTag(), message, throwable);
    }
  }

  public final void error(String message, Throwable throwable) {
    if (config.getMinSeverity().compareTo(Severity.Error) <= 0) {
      log(Severity.Error, getTag(), message, throwable);
    }
  }

  /**
   * Performs no minimum check, so a direct call writes at any severity. Each writer still filters
   * through isLoggable.
   */
  public final void log(Severity severity, String tag, String message, Throwable throwable) {
    for (LogWriter logWriter : this.config.getLogWriterList()) {
      if (logWriter.isLoggable(tag, severity)) {
        // The writer takes the message before the tag, the reverse of this method's parameter
        // order.
        logWriter.log(severity, message, tag, throwable);
      }
    }
  }

  /**
   * Built during class initialization from Kermit's global config.
   */
  public static final DefaultLogger DEFAULT = new DefaultLogger();

  /** A debug message through the default logger. */
  public static void d(String message) {
    DEFAULT.debug(message);
  }

  public String getTag() {
    return tag;
  }

  /** Create a new Logger with a different tag sharing the same config */
  public final Logger3 withTag(String tag) {
    return new Logger3(config, tag);
  }

  public static final class DefaultLogger extends Logger3 {
    @Override
    public final String getTag() {
      // The default logger reports this tag whatever the field holds.
      return "Kermit";
    }

    public DefaultLogger() {
      super(co.touchlab.kermit.Logger.Companion.getConfig(), "Kermit");
    }
  }
}
