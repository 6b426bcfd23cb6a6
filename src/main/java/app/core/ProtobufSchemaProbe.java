package app.core;

public final class ProtobufSchemaProbe {
    /**
     * Always 0, whatever the probe finds.
     */
    public static final int FULL_SCHEMA_AVAILABLE;

    static {
        FULL_SCHEMA_AVAILABLE = 0;
        // Probes for the full protobuf runtime; a failure is ignored.
        try {
            MapMergeUtil schema = (MapMergeUtil) Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        // Always built, whether or not the probe succeeded, and then discarded.
        new MapMergeUtil();
    }
}
