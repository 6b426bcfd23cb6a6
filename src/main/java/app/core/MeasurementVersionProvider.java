package app.core;

import java.util.List;

/** Reads a measurement flag and returns its value as an int. */
public final class MeasurementVersionProvider implements Supplier2 {

  /**
   * A single stateless instance. Each get() reads the current flag value, and nothing is cached
   * here.
   */
  public static final MeasurementVersionProvider INSTANCE = new MeasurementVersionProvider();

  @Override
  public final Object get() {
    // Reading the flag list makes sure it is initialized before the flag is read.
    List flags = PhenotypeFlags.ALL;
    return (int) com.google.android.gms.internal.measurement.MeasurementFlagSupplier.supplier.get().value();
  }
}
