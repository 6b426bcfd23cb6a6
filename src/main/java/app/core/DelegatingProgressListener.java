package app.core;

/**
 * Adapts ConnectionCallbacks to BaseClient.Callbacks by passing each call straight through, with
 * the cause unchanged.
 */
public final class DelegatingProgressListener implements BaseClient.Callbacks {
  public final ConnectionCallbacks delegate;

  public DelegatingProgressListener(ConnectionCallbacks delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onConnected() {
    this.delegate.onConnected();
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    this.delegate.onConnectionSuspended(cause);
  }
}
