/*
 * Single-method contract that turns an input of type y into a nullable parsed object.
 */
package app.core;

public interface ProtoParser {

    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object parse(@org.jetbrains.annotations.NotNull
    androidx.datastore.preferences.protobuf.y input);
}
