package app.core;

import java.util.List;

public final class ListFieldSchemaFull extends FieldSchema {

    @Override
    public final void makeImmutableListAt(long offset, Object message) {
        ((ProtobufList) Memory.getObject(offset, message)).makeImmutable();
    }

    /**
     * Appends other's list to message's list at offset when both are non-empty, first copying an
     * immutable target with room for both; if message's list is empty, the field is set to other's
     * list object itself.
     */
    @Override
    public final void mergeList(Object message, long offset, Object other) {
        ProtobufList target = (ProtobufList) Memory.getObject(offset, message);
        List list = (ProtobufList) Memory.getObject(offset, other);
        int size = target.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            if (!target.isMutable()) {
                target = target.mutableCopyWithCapacity(size2 + size);
            }
            target.addAll(list);
        }
        Memory.putObject(message, offset, size > 0 ? target : list);
    }
}
