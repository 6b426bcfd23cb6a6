/*
 * Implements the Play services client and ServiceConnection interfaces with fixed answers: an
 * empty scope set, an empty feature array, zero, false or null from several queries, and empty
 * bodies for two callbacks.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class GoogleApiClientStub implements com.google.android.gms.common.api.a.e, ServiceConnection {
    @Override
    public Set<Scope> a() {
      // Collections.emptySet is an immutable shared set, so callers cannot add scopes to it.
      return Collections.emptySet();
    }

    @Override
    public void b(com.google.android.gms.common.internal.b accessor, Set<Scope> set) {}

    @Override
    public void d(String s) {
      Thread.currentThread();
      throw null;
    }

    @Override
    public boolean e() {
      Thread.currentThread();
      throw null;
    }

    @Override
    public String f() {
      GmsPreconditions.checkNotNull(null);
      throw null;
    }

    @Override
    public void g() {
      throw null;
    }

    @Override
    public boolean h() {
      Thread.currentThread();
      throw null;
    }

    @Override
    public boolean i() {
      return false;
    }

    @Override
    public void j(SignOutListener listener) {}

    @Override
    public int k() {
      return 0;
    }

    @Override
    public Feature[] l() {
      // A zero-length array, so callers that loop over the features do nothing.
      return new Feature[0];
    }

    @Override
    public String m() {
      return null;
    }

    @Override
    public boolean n() {
      return false;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      throw null;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      throw null;
    }

    @Override
    public void p(ServiceClientBase.ConnectionCallback callback) {
      Thread.currentThread();
      throw null;
    }
  }
