/*
 * A Builder collects a register call, an unregister call and a listener holder, and build turns
 * them into a pair of register and unregister method objects. build checks that all three were set
 * and that the holder yields a key before creating either object. The unregister object is created
 * with that holder key, and the register object receives the holder, the auto-release flag and the
 * feature id. The Builder defaults to auto-release on and feature id 0.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistration<A extends Api.AnyClient, L> {
  public final RegisterListenerMethod<A, L> listenerHolder;
  public final UnregisterListenerMethod registrationHolder;

  public ListenerRegistration(
      RegisterTask listenerHolder,
      UnregisterTask registrationHolder) {
    this.listenerHolder = listenerHolder;
    this.registrationHolder = registrationHolder;
  }

  public static final class Builder<A extends Api.AnyClient, L> {
    public boolean autoRelease;
    public RemoteCall registerMethod;
    public RemoteCall unregisterMethod;
    public ListenerHolder holder;
    public int featureId;
    public Builder() {
      autoRelease = true;
      featureId = 0;
    }
    public final ListenerRegistration<A, L> build() {
      // Each missing setting fails with its own message. The checks run in this order, so only the
      // first missing setting is reported.
      Preconditions.checkArgument(registerMethod!=null, "Must set register function");
      Preconditions.checkArgument(unregisterMethod!=null, "Must set unregister function");
      Preconditions.checkArgument(holder!=null, "Must set holder");
      ListenerHolder.ListenerKey key = holder.getListenerKey();
      Intrinsics.checkNotNull(key, "Key must not be null");
      return new ListenerRegistration<A, L>(new RegisterTask<A, L>(this, this.holder, null, autoRelease, featureId), new UnregisterTask<A, L>(this, key));
    }
  }
}
