package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Receives cellular connectivity changes from ConnectivityManager. Whenever the connectivity
 * status changes, updates the monitor's cellularConnected field and emits the new status
 * through its connectivitySubject.
 */
public final class CellularNetworkCallback extends ConnectivityManager.NetworkCallback {
  public final NetworkDataSource monitor;

  public CellularNetworkCallback(NetworkDataSource monitor) {
    this.monitor = monitor;
  }

  /**
   * Called when the network becomes available.  Sets cellularConnected to true and emits
   * a new connectivity status to connectivitySubject.
   *
   * @param network The Network object passed by the system, representing the network that has become
   *   available.
   */
  @Override
  public final void onAvailable(Network network) {
    // The flag is set before emitting, so anything reacting to the emission already sees the new
    // cellularConnected value.
    monitor.setCellularConnected(true);
    // A failed emission is only logged, so it never propagates into the system callback. The flag
    // keeps its new value.
    try {
      monitor.connectivitySubject.onNext(true);
    } catch (Exception e2) {
      PhoneStateUtils.logMessage(CellularNetworkCallback.class.getName(), "networkCallbackCellular onAvailable " + e2);
    }
  }

  /**
   * Called when the network is lost.  Sets cellularConnected to false and emits
   * a new connectivity status to connectivitySubject.
   *
   * @param network The Network object passed by the system, representing the network that is being lost.
   */
  @Override
  public final void onLost(Network network) {
    // The network argument is ignored, so losing any network this callback is registered for marks
    // cellular as disconnected.
    monitor.setCellularConnected(false);

    try {
      monitor.connectivitySubject.onNext(false);
    } catch (Exception e2) {
      PhoneStateUtils.logMessage(CellularNetworkCallback.class.getName(), "networkCallbackCellular onLost " + e2);
    }
  }

  /**
   * Called when the network is unavailable.  Sets cellularConnected to false and emits
   * a new connectivity status to connectivitySubject.
   */
  @Override
  public final void onUnavailable() {
    super.onUnavailable();

    // Reports the same disconnected state as onLost.
    monitor.setCellularConnected(false);

    try {
      monitor.connectivitySubject.onNext(false);
    } catch (Exception e2) {
      PhoneStateUtils.logMessage(CellularNetworkCallback.class.getName(), "networkCallbackCellular onUnavailable " + e2);
    }
  }
}
