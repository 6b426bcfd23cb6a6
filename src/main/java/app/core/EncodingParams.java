/*
 * Holds the values one protobuf field annotation carries. ReflectionUtils and ConfigBuilder2 read
 * them when registering encoders.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;

/** Values of one field's protobuf annotation: its tag and how its ints are encoded. */
public final class EncodingParams {
    /**
     * The protobuf field number, e.g. 1 or 2 in the registrations that EncodedRecordEncoderConfig
     * makes.
     */
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public EncodingParams(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
