/*
 * Binder that acts as its own IInterface by returning itself from asBinder.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
   public IBinder asBinder() {
      return (IBinder)this;
   }
}
