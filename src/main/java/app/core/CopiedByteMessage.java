/*
 * Builds a new ByteMessage from another message's type and getBytes() result.
 */
package app.core;

public final class CopiedByteMessage extends ByteMessage {

    public CopiedByteMessage(ByteMessage message) {
        super(message.type, message.getBytes());
    }

}
