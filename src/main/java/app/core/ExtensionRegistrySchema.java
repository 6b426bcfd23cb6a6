/*
 * Defines the operations a message schema needs for extension fields: clearing, looking them up on
 * a message, getting an entry's field number, parsing an extension by number, and writing one
 * entry.
 */
package app.core;

import java.util.Map;

public abstract class ExtensionRegistrySchema {
    public abstract void clearExtensions(Object message);

    public abstract FieldValues findExtension(Object message);

    public abstract FieldValues findExtensionByNumber(Object message);

    public abstract int getEntryFieldNumber(Map.Entry entry);

    public abstract boolean hasExtensions(ProtoMessage message);

    public abstract ExtensionEntry parseExtension(ExtensionLookup lookup, ProtoMessage message, int number);

    public abstract void serializeExtension(FieldWriter writer, Map.Entry entry);
}
