/*
 * A MeasurementCall that carries one of three operations chosen by kind. Kind 0 sets a conditional
 * user property from a Bundle, kind 1 asks for the cached app instance id on behalf of a
 * BundleReceiver, and any other kind reports an activity pause. execute dispatches on kind against
 * the client's service, which must be non-null. onError acts only for kind 1, where it sends null
 * to the receiver.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementTask extends MeasurementCall {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * target is the client itself, and argument is the Bundle or BundleReceiver that matches kind.
     */
    public MeasurementTask(MeasurementClient measurementClient, Object obj2, int i) {
        super(measurementClient, true);
        this.kind = i;
        this.target = measurementClient;
        this.argument = obj2;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MeasurementService measurementService = ((MeasurementClient) obj2).service;
                Preconditions.checkNotNull(measurementService);
                // The timestamp comes from the MeasurementCall base.
                measurementService.setConditionalUserProperty((Bundle) obj, super.timestamp);
                return;
            case 1:
                MeasurementService measurementService2 = ((MeasurementClient) obj2).service;
                Preconditions.checkNotNull(measurementService2);
                measurementService2.getCachedAppInstanceId((BundleReceiver) obj);
                return;
            default:
                MeasurementService measurementService3 = ((MeasurementLifecycleCallbacks) obj2).client.service;
                Preconditions.checkNotNull(measurementService3);
                // The activity is wrapped before it is passed on, together with elapsed-realtime
                // timing from the base class.
                measurementService3.onActivityPaused(new WrappedObject<>((Activity) obj), super.elapsedRealtime);
                return;
        }
    }

    @Override
    public final void onError() {
        switch (this.kind) {
            case 1:
                ((BundleReceiver) this.argument).send(null);
                return;
            default:
                return;
        }
    }

    /**
     * Always sets kind 2, so execute takes the default branch and reaches the service through the
     * callbacks' client.
     */
    public MeasurementTask(MeasurementLifecycleCallbacks callbacks, Activity activity) {
        super(callbacks.client, true);
        this.kind = 2;
        this.target = callbacks;
        this.argument = activity;
    }
}
