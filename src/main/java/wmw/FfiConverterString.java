/*
 * Serializes nullable strings to and from a Buffer as a presence byte, followed by a length and
 * the encoded bytes.
 */
package wmw;

import app.core.Buffer;
import app.core.CharArrayToStringKt;

public final class FfiConverterString implements BufferConverter<String>{
    public static final FfiConverterString INSTANCE = new FfiConverterString();

    @Override
    public void write(String value, Buffer buf) {
        // Null is written as a single 0 byte, with no length or payload.
        if(value == null){
            buf.writeByte(0);
        } else {
            buf.writeByte(1);
            byte[] encodeUtf8 = CharArrayToStringKt.stringToBytes(value);
            int size = encodeUtf8.length;
            buf.writeInt(size);
            buf.writeBytes(encodeUtf8);
        }
    }

    @Override
    public String read(Buffer buf) {
        byte i = buf.readByte();
        
        int size;
        // Any flag byte other than 0 is read as a present string.
        if (i == 0) {
            return null;
        } else {
            size = buf.readInt();
            byte[] encodeUtf8 = buf.readBytes(size);
            return CharArrayToStringKt.bytesToString(encodeUtf8);
        }
    }

  
}
