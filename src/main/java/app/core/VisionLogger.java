package app.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionLogger {

  public final MlKitLogger logger;

  public final AtomicLong lastId;
  {
    // Starts at -1, below any non-negative id.
    lastId = new AtomicLong(-1L);
  }

  public VisionLogger(final Context context) {
    LogOptions defaults = LogOptions.DEFAULT;
    LogOptions.Builder builder = new LogOptions.Builder();
    // Only the source name reaches the logger. No other builder setting is passed on.
    builder.logSourceName = "mlkit:vision";
    logger = new MlKitLogger(
        context,
        new LogOptions(builder.logSourceName));
  }

}
