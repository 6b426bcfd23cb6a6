package app.core;

/** One level of {@link Logger4}. */
public final class Logger4Level {
  public final Logger4 logger;
  public final int level;

  public Logger4Level(Logger4 logger, int level) {
    this.logger = logger;
    this.level = level;
  }

  public final void log(String message) {
    logger.println(level, message, null, null, null);
  }
}
