/*
 * Runs one of two measurement tasks, chosen by the constructor and recorded in kind. Kind 0 logs a
 * fixed data-loss message with the given value as health data, and kind 1 forwards an
 * activity-created event. The three Object fields change meaning with kind and are cast back in
 * execute, so kind and field types must stay paired.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class ScreenEventTask extends MeasurementCall {
  public final int kind;
  public final Object activity;
  public final Object source;
  public final Object payload;

  public ScreenEventTask(MeasurementClient client, Object value) {
    super(client, false);
    this.kind = 0;
    this.source = client;
    this.payload = "Error with data collection. Data lost.";
    this.activity = value;
  }

  public ScreenEventTask(LifecycleListener listener, Bundle bundle, Activity activity) {
    super(listener.client, true);
    this.kind = 1;
    this.source = listener;
    this.payload = bundle;
    this.activity = activity;
  }

  @Override
  public final void execute() {
    int i = this.kind;
    if (i == 0) {
      MeasurementService service = ((MeasurementClient) this.source).service;
      // Fails with NullPointerException if the client's service is still null when the task runs.
      Preconditions.checkNotNull(service);
      String str = (String) this.payload;
      service.logHealthData(5, str, new WrappedObject<>(this.activity), new WrappedObject<>(null), new WrappedObject<>(null));
    } else {
      Bundle bundle = (Bundle) this.payload;
      Bundle bundle2 = null;
      // A null bundle stays null; otherwise only the screen_service entry is copied, and only when
      // it is itself a Bundle.
      if (bundle != null) {
        Bundle bundle3 = new Bundle();
        if (((Bundle) this.payload).containsKey("com.google.app_measurement.screen_service")) {
          Object obj = ((Bundle) this.payload).get("com.google.app_measurement.screen_service");
          if (obj instanceof Bundle) {
            bundle3.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
          }
        }
        bundle2 = bundle3;
      }
      MeasurementService service = ((LifecycleListener) this.source).client.service;
      Preconditions.checkNotNull(service);
      service.onActivityCreated(new WrappedObject<>((Activity) this.activity), bundle2, this.eventTimeMillis);
    }
  }
}
