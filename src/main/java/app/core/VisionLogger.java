/*
 * Wraps a telemetry logging client created for the "mlkit:vision" API from the given context,
 * together with an atomic id that starts at -1.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.concurrent.atomic.AtomicLong;

public final class VisionLogger {

  public final TelemetryLoggingClient logger;

  public final AtomicLong lastId;
  {
    // Set in an instance initializer, which runs before the constructor body.
    lastId = new AtomicLong(-1L);
  }

  public VisionLogger(final Context context) {
    TelemetryLoggingOptions.Builder builder = TelemetryLoggingOptions.builder();
    builder.setApi("mlkit:vision");
    logger = TelemetryLogging.getClient(
        context,
        builder.build());
  }

}
