/*
 * Shared supplier whose get() returns the result of a chained measurement-library call each time
 * it is invoked.
 */
package app.core;

import java.util.List;

public final class MeasurementProvider implements Supplier2 {
  public static final MeasurementProvider INSTANCE = new MeasurementProvider();

  @Override
  public final Object get() {
    List registered = FlagRegistry.entries;
    return com.google.android.gms.internal.measurement.t0.d.a_5().B();
  }
}
