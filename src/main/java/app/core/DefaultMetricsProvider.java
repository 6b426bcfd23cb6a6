/*
 * Shared supplier whose get fetches the MetricsClient from a_5 on every call and returns its
 * metrics.
 */
package app.core;

public final class DefaultMetricsProvider implements Supplier2 {

    public static final DefaultMetricsProvider INSTANCE = new DefaultMetricsProvider();

    @Override
    public final Object get() {
        return ((MetricsClient) com.google.android.gms.internal.measurement.v0.d.b.a_5()).getMetrics();
    }
}
