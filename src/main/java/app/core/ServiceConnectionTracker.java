/*
 * Shares one ConnectionRecord per ConnectionKey among every callback bound with that key, under a
 * lock on the connections map. The first bind for a key creates the record and starts connecting,
 * and later binds join the existing record. A handler on the given looper passes messages to
 * ServiceConnectionHandler, with timings fixed at 5000 and 300000 milliseconds.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker extends ServiceSupervisor {
  public final HashMap connections = new HashMap();
  public final Context context;
  public volatile ConnectionHandler handler;
  public final AvailabilityChecker availability;
  public final long bindTimeoutMillis;
  public final long unbindDelayMillis;

  public ServiceConnectionTracker(Context context, Looper looper) {
    ServiceConnectionHandler handlerCallback = new ServiceConnectionHandler(this);
    // Keeps the application context, so the tracker does not hold on to the caller's context.
    this.context = context.getApplicationContext();
    this.handler = new ConnectionHandler(looper, handlerCallback);
    this.availability = AvailabilityChecker.getInstance();
    this.bindTimeoutMillis = 5000;
    this.unbindDelayMillis = 300000;
  }

  @Override
  public final boolean bind(ConnectionKey key, ClientServiceConnection connection, String action, Executor executor) {
    boolean connected;
    synchronized (this.connections) {
      ConnectionRecord connectionRecord = (ConnectionRecord)this.connections.get(key);
      if (connectionRecord == null) {
        connectionRecord = new ConnectionRecord(this, key);
        connectionRecord.callbacks.put(connection, connection);
        connectionRecord.connect(action, executor);
        this.connections.put(key, connectionRecord);
      } else {
        // Drops any pending handler message with what 0 for this key before reusing its record.
        this.handler.removeMessages(0, key);
        if (connectionRecord.callbacks.containsKey(connection)) {
          throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(key.toString()));
        }
        connectionRecord.callbacks.put(connection, connection);
        // State 1 delivers the stored service and binder to the new callback at once, state 2
        // starts connecting again, and any other state only registers the callback.
        switch (connectionRecord.state) {
          case 1:
            connection.onServiceConnected(connectionRecord.service, connectionRecord.binder);
            break;
          case 2:
            connectionRecord.connect(action, executor);
            break;
        }
      }
      // Read inside the lock, so the result matches the record as this call left it.
      connected = connectionRecord.isBound;
    }
    return connected;
  }
}
