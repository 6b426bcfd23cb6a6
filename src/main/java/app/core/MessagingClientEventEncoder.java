/*
 * Encoder that writes a LogEvent by adding its single messagingClientEvent value to the encoding
 * context. The field descriptor is built once, with an unmodifiable copy of its Protobuf
 * annotation map. That descriptor is shared by the singleton INSTANCE, so nothing is allocated per
 * encode call.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

import java.io.IOException;

/**
 * 把 MessagingClientEvent 写入 messagingClientEvent 字段（protobuf 标签 1）的编码器。
 */
public final class MessagingClientEventEncoder implements ObjectEncoder {

    public static final FieldDescriptor MESSAGING_EVENT_KEY = new FieldDescriptor("messagingClientEvent", HelpersKt.unmodifiableCopy(MiscUtils.createClassMap(Protobuf.class, new com.google.firebase.encoders.proto.a(1))));

    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEvent logEvent = (LogEvent) obj;
        MessagingClientEvent messagingClientEvent = logEvent.messagingClientEvent;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        // The event is passed as is; the context decides how to serialize it as a nested message.
        context.add(MESSAGING_EVENT_KEY, messagingClientEvent);
    }
}
