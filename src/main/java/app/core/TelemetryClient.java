/*
 * Play services client for the client telemetry service. It supplies the service descriptor, the
 * start action, the minimum APK version and the required features. It also adds an optional "api"
 * entry to the service request and turns the bound IBinder into a TelemetryServiceProxy. The
 * TelemetryOptions passed to the constructor are kept and read when building the request's extra
 * arguments.
 */
package app.core;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryClient extends AuthClient {
   public final TelemetryOptions clientSettings;

   @Override
   public final boolean getUseDynamicLookup() {
      return true;
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      // With no binder there is nothing to wrap, so null is returned.
      if (binder == null) {
         return null;
      } else {
         // Same descriptor as getServiceDescriptor(). An in-process implementation that is already
         // a proxy is reused, and anything else gets a new proxy over the binder.
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
         IInterface service;
         if (localInterface instanceof TelemetryServiceProxy) {
            service = localInterface;
         } else {
            service = new TelemetryServiceProxy(binder);
         }

         return service;
      }
   }

   @Override
   public final Bundle getGetServiceRequestExtraArgs() {
      TelemetryOptions options = this.clientSettings;
      Bundle bundle = new Bundle();
      String api = options.api;
      // The key is added only when api is non-null, so a null api yields an empty bundle.
      if (api != null) {
         bundle.putString("api", api);
      }
      return bundle;
   }

   @Override
   public final int getMinApkVersion() {
      // Minimum Play services APK version this client reports for its service.
      return 203400000;
   }

   @Override
   public final Feature[] getRequiredFeatures() {
      return com.google.android.gms.internal.base.zaf.zab;
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.common.internal.service.IClientTelemetryService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.common.telemetry.service.START";
   }

   /**
    * The context, looper, settings and callbacks go to the superclass along with 270, while the
    * options stay here for getGetServiceRequestExtraArgs().
    */
   public TelemetryClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
      super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
      this.clientSettings = options;
   }
}
