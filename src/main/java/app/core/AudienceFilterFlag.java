package app.core;

public final class AudienceFilterFlag implements Toggleable {

    public static final ConfigFlag OOB_FIX_FLAG = new ConfigFlagFactory(ConfigUris.contentUri(), true, true).createBoolean("measurement.audience.dynamic_filters.oob_fix", true);

    @Override
    public final boolean isActive() {
        // reset does nothing, and the value is read from the flag again on every call.
        return (Boolean) OOB_FIX_FLAG.get();
    }

    @Override
    public final void reset() {
    }
}
