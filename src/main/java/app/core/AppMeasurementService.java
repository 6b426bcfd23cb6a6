/*
 * Declares the operations of a binder service (an IInterface) for recording events, setting and
 * reading user properties and conditional user properties, consent, data reset and batch uploads.
 * Every method here is abstract, so how calls cross the process boundary, and on which thread, is
 * decided by whatever stub or proxy implements it.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Most calls end with a zzp argument. fetchUserProperties, batchEvents and
 * getConditionalUserPropertiesByOrigin take an appId string instead.
 */
public interface AppMeasurementService extends IInterface {
    /**
     * Unlike most calls, this one identifies the app by an appId string and carries its own long
     * timestamp instead of taking a zzp.
     */
    void recordEvent(String name, String value, long timestamp, String appId);

    void logEvent(zzbh event, zzp appInfo);

    void initialize(zzp appInfo);

    List getConditionalUserProperties(String origin, String prefix, zzp appInfo);

    void setUserProperty(zzok property, zzp appInfo);

    void onAppStop(zzp appInfo);

    List getUserProperties(String origin, String prefix, boolean includeInternal, zzp appInfo);

    void resetData(zzp appInfo);

    void setConditionalUserProperty(zzaf conditionalProperty, zzp appInfo);

    void uploadBatches(zzp appInfo);

    void setConsent(Bundle bundle, zzp appInfo);

    /**
     * Same parameters as getUserProperties, except an appId string replaces the zzp.
     */
    List fetchUserProperties(String appId, String origin, String prefix, boolean includeInternal);

    /**
     * The only method that returns raw bytes; it pairs a zzbh event with an appId string.
     */
    byte[] batchEvents(zzbh event, String appId);

    String getAppInstanceId(zzp appInfo);

    List getConditionalUserPropertiesByOrigin(String appId, String origin, String prefix);
}
