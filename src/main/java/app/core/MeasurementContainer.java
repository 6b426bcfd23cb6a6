package app.core;

import android.content.Context;

/** The measurement runtime that its components and logger hang off. */
public class MeasurementContainer {
  public Context context;
  public Logger4 logger;
}
