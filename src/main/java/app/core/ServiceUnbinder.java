/*
 * A SafeRunnable that releases one use of a ServiceConnectionManager's connection and unbinds the
 * service once no other calls are pending.
 */
package app.core;

public final class ServiceUnbinder
  extends SafeRunnable
{
  public final ServiceConnectionManager manager;
  
  public ServiceUnbinder(ServiceConnectionManager connectionManager)
  {
    manager = connectionManager;
  }
  
  @Override
  public final void execute()
  {
    // Under manager.lock, a count of 2 drops to 1 and the connection stays open. A count of 1
    // drops to 0, and a count already at 0 is left as it is; both then unbind if a service is
    // present and call afterUnbind.
    synchronized (manager.lock)
    {
      if (manager.pendingCalls.get() > 0)
      {
        int i = manager.pendingCalls.decrementAndGet();
        if (i > 0)
        {
          manager.logger.log(new Object[0], "Leaving the connection open for other ongoing calls.");
          return;
        }
      }
      if (manager.service != null)
      {
        manager.logger.log(new Object[0], "Unbind from service.");
        manager.context.unbindService(manager.connection);
        manager.bound = false;
        manager.service = null;
        manager.connection = null;
      }
      manager.afterUnbind();
      return;
    }
  }
}
