/*
 * Runs one of two deferred jobs, chosen by the constructor used: type 0 wraps a new ClientSession
 * for a context and string in a CallbackHolder; type 1 looks up an app instance id and returns it
 * only when analytics storage consent is granted.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    /**
     * Selects the branch in call; the constructors set it to 0 or 1, and first and second hold
     * different types for each.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public CallableTask(ClientContext clientContext, String str) {
        this.type = 0;
        this.first = clientContext;
        this.second = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                ClientContext clientContext = (ClientContext) this.first;
                String str = (String) this.second;
                return new CallbackHolder(new ClientSession(clientContext, str));
            default:
                MeasurementService service = (MeasurementService) this.second;
                zzq zzqVar = (zzq) this.first;
                String str2 = zzqVar.b;
                // The id must be non-empty before the consent lookup.
                Preconditions.checkNotEmpty(str2);
                ConsentSettings settings = service.getConsentSettings(str2);
                zzah zzahVar = zzah.ANALYTICS_STORAGE;
                // Both the consent settings the service returns for this id and the consent string
                // carried in zzqVar.x must grant analytics storage; if either denies it, a warning
                // is logged and null is returned.
                if (settings.isGranted(zzahVar) && ConsentSettings.fromString(zzqVar.x).isGranted(zzahVar)) {
                    return service.getAppData(zzqVar).getAppInstanceId();
                }
                service.getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                return null;
        }
    }

    public CallableTask(MeasurementService service, zzq zzqVar) {
        this.type = 1;
        this.second = service;
        this.first = zzqVar;
    }
}
