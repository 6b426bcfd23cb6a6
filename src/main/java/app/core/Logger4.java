package app.core;

import android.text.TextUtils;
import android.util.Log;

/** The measurement logger: one channel per level, and the platform code and session id its records carry. */
public final class Logger4 {
  public final MeasurementContainer container;
  public final String tagName;
  public char platformCode;
  public long sessionId = -1;
  public final Logger4Level errorSink = new Logger4Level(this, Log.ERROR);
  public final Logger4Level warning = new Logger4Level(this, Log.WARN);
  public final Logger4Level info = new Logger4Level(this, Log.INFO);

  public Logger4(MeasurementContainer container, String tagName) {
    this.container = container;
    this.tagName = tagName;
  }

  public String tag() {
    return tagName;
  }

  public final void println(int level, String message, Object arg1, Object arg2, Object arg3) {
    if (Log.isLoggable(tag(), level)) {
      Log.println(level, tag(), format(false, message, arg1, arg2, arg3));
    }
  }

  public static String format(boolean redact, String message, Object arg1, Object arg2, Object arg3) {
    StringBuilder sb = new StringBuilder(message == null ? "" : message);
    String separator = sb.length() > 0 ? ": " : "";
    for (Object arg : new Object[] {arg1, arg2, arg3}) {
      String text = arg == null ? "" : redact && arg instanceof Throwable ? arg.getClass().getName() : String.valueOf(arg);
      if (!TextUtils.isEmpty(text)) {
        sb.append(separator).append(text);
        separator = ", ";
      }
    }
    return sb.toString();
  }
}
