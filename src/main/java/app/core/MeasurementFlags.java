package app.core;

import android.net.Uri;

/**
 * Flags for the measurement module.
 */
public final class MeasurementFlags implements FlagProvider {
    public static final BooleanFlag checkOnResetFlag;

    static {
        Uri uri = FlagUris.contentUri();
        FlagFactory factory = new FlagFactory(uri, false, true);
        // Only this flag is kept; the other two are defined but never read in this class.
        checkOnResetFlag = factory.defineBoolean("measurement.client.sessions.check_on_reset_and_enable2", true);
        factory.defineBoolean("measurement.client.sessions.check_on_startup", true);
        factory.defineBoolean("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final boolean isEnabled() {
        // Follows check_on_reset_and_enable2, which defaults to true.
        return (Boolean) checkOnResetFlag.get();
    }
}
