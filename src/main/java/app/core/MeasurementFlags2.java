package app.core;

public final class MeasurementFlags2 implements ClickIdentifierFlags {
    public static final FlagValue clickIdentifierControl = new FlagBuilder(FlagUris.contentUri(), false, true).createBoolean("measurement.client.click_identifier_control.dev", false);

    @Override
    public final boolean isEnabled() {
        // Reads the flag on every call; nothing is cached here.
        return ((Boolean) clickIdentifierControl.get()).booleanValue();
    }
}
