package app.core;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Most calls end with a zzq argument. fetchUserProperties, batchEvents and
 * getConditionalUserPropertiesByOrigin take an appId string instead.
 */
public interface AppMeasurementService extends IInterface {
    void recordEvent(String name, String value, long timestamp, String appId);

    void logEvent(zzaw event, zzq appInfo);

    void initialize(zzq appInfo);

    List getConditionalUserProperties(String origin, String prefix, zzq appInfo);

    void setUserProperty(zzkw property, zzq appInfo);

    void onAppStop(zzq appInfo);

    List getUserProperties(String origin, String prefix, boolean includeInternal, zzq appInfo);

    void resetData(zzq appInfo);

    void setConditionalUserProperty(zzac conditionalProperty, zzq appInfo);

    void uploadBatches(zzq appInfo);

    void setConsent(Bundle bundle, zzq appInfo);

    /**
     * Same parameters as getUserProperties, except an appId string replaces the zzq.
     */
    List fetchUserProperties(String appId, String origin, String prefix, boolean includeInternal);

    byte[] batchEvents(zzaw event, String appId);

    String getAppInstanceId(zzq appInfo);

    List getConditionalUserPropertiesByOrigin(String appId, String origin, String prefix);
}
