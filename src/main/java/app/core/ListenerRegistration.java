package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerRegistration<A, L> {
  public final ListenerHolder2<A, L> listenerHolder;
  public final RegistrationHolder registrationHolder;

  public ListenerRegistration(
      RegisterTask listenerHolder,
      UnregisterTask registrationHolder) {
    this.listenerHolder = listenerHolder;
    this.registrationHolder = registrationHolder;
  }

  public static final class Builder<A, L> {
    public boolean autoRelease;
    public RemoteInvocation registerMethod;
    public RemoteInvocation unregisterMethod;
    public ListenerHandle holder;
    public int featureId;
    public Builder() {
      // By default, registrations auto-release and use feature id 0.
      autoRelease = true;
      featureId = 0;
    }
    /**
     * Register, unregister and holder must all be set, and the holder's key must be non-null.
     * Otherwise the build fails.
     */
    public final ListenerRegistration<A, L> build() {
      Checks.checkArgument("Must set register function", registerMethod!=null);
      Checks.checkArgument("Must set unregister function", unregisterMethod!=null);
      Checks.checkArgument("Must set holder", holder!=null);
      ListenerHandle.Key key = holder.key;
      Intrinsics.checkNotNull(key, "Key must not be null");
      // Unregistering uses the key read from the holder at build time.
      return new ListenerRegistration<A, L>(new RegisterTask(this, this.holder, null, autoRelease, featureId), new UnregisterTask(this, key));
    }
  }
}
