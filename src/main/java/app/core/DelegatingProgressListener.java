/*
 * Adapts a Play services ConnectionCallbacks to BaseGmsClient.BaseConnectionCallbacks. It forwards
 * onConnected with its bundle and onConnectionSuspended with its cause to the wrapped delegate.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class DelegatingProgressListener implements BaseGmsClient.BaseConnectionCallbacks {
  public final ConnectionCallbacks delegate;

  public DelegatingProgressListener(ConnectionCallbacks delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onConnected(Bundle bundle) {
    this.delegate.onConnected(bundle);
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    this.delegate.onConnectionSuspended(cause);
  }
}
