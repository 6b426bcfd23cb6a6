/*
 * Builds an analytics configuration from a Context, an optional zzcl source and a session id. The
 * application context is kept rather than the context passed in, and both are checked with
 * NullChecks. When a source is present, its values are copied across, and a default-collection
 * flag is read from its bundle if it has one.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzcl;

public final class AnalyticsConfig {
    public String appInstanceId;
    public String appVersion;
    public final Context appContext;
    public String firebaseInstanceId;
    public boolean collectionEnabled;
    public Boolean defaultCollectionEnabled;
    public final Long sessionId;
    public String gmpAppId;
    public long firstOpenTime;
    public zzcl sourceConfig;

    public AnalyticsConfig(final Context context, final zzcl sourceConfig, final Long sessionId) {
        // Collection stays enabled unless a source overrides it.
        collectionEnabled = true;
        NullChecks.checkNotNull(context);
        final Context applicationContext = context.getApplicationContext();
        NullChecks.checkNotNull(applicationContext);
        appContext = applicationContext;
        this.sessionId = sessionId;
        if (sourceConfig != null) {
            this.sourceConfig = sourceConfig;
            gmpAppId = sourceConfig.h;
            appInstanceId = sourceConfig.g;
            firebaseInstanceId = sourceConfig.f;
            collectionEnabled = sourceConfig.e;
            firstOpenTime = sourceConfig.d;
            appVersion = sourceConfig.j;
            final BaseBundle bundle = sourceConfig.i;
            if (bundle == null) {
                return;
            }
            // If the key is missing, the flag falls back to true. With no bundle,
            // defaultCollectionEnabled stays null.
            defaultCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
        }
    }
}
