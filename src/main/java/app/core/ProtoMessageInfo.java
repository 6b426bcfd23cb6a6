/*
 * Message metadata built from a default instance, an info string and an object array. The
 * constructor decodes a flags integer from the start of the info string, and two flag bits answer
 * the syntax and message-set queries.
 */
package app.core;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.ProtoSyntax;
import androidx.datastore.preferences.protobuf.y;

public final class ProtoMessageInfo implements MessageInfo {
    public final String info;
    public final int flags;
    public final Object[] objects;
    public final y defaultInstance;

    @Override
    public boolean isMessageSet() {
        // Uses bit 2 of flags; getSyntax separately uses bit 1 to pick PROTO2 over PROTO3.
        return (flags & 2) == 2;
    }

    @Override
    public y getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public ProtoSyntax getSyntax() {
        return (flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }

    public ProtoMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
        } else {
            // Flags spread over several chars, 13 bits each, until a char below 0xD800 ends them.
            int result = first & 8191;
            int shift = 13;
            int index = 1;
            while (true) {
                int i = index + 1;
                char second = info.charAt(index);
                if (second >= '\ud800') {
                    // Example: the chars 0xD801 then 0x0005 give 0x1801 from the first char, then
                    // 0x1801 | (5 << 13) = 47105. A first char below 0xD800 is the flags value
                    // itself.
                    result |= (second & 8191) << shift;
                    shift += 13;
                    index = i;
                } else {
                    this.flags = result | (second << shift);
                    return;
                }
            }
        }
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }
}
