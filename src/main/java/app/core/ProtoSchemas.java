/*
 * Builds two shared schema instances once, at class load: the full one by reflectively
 * constructing MapFieldSchemaFull, the other directly.
 */
package app.core;

public final class ProtoSchemas {
    public static final androidx.datastore.preferences.protobuf.w fullSchema;
    public static final androidx.datastore.preferences.protobuf.x liteSchema;

    static {
        androidx.datastore.preferences.protobuf.w schema;
        try {
            schema = (androidx.datastore.preferences.protobuf.w) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            // Any failure to load or construct that class leaves fullSchema null, so readers must
            // handle null.
            schema = null;
        }
        fullSchema = schema;
        liteSchema = new androidx.datastore.preferences.protobuf.x();
    }
}
