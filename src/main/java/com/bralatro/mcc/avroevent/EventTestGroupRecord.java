package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * Avro record with two nullable fields, type and uids, both defaulting to null. The field order in
 * SCHEMA$ fixes the indices used by get, put and the builder flags: 0 is type and 1 is uids.
 */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public class EventTestGroupRecord extends org.apache.avro.specific.SpecificRecordBase {
  /**
   * Java serialization checks this against the reading side, so changing it makes earlier
   * serialized streams unreadable.
   */
  private static final long serialVersionUID = 969171296256093422L;
  /**
   * The embedded EventTestGroupTypeEnum definition must list the same symbols, in the same order,
   * as that enum's own SCHEMA$ and Java constants, because the binary form carries only the symbol
   * index.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"record\",\"name\":\"EventTestGroupRecord\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"fields\":[{\"name\":\"type\",\"type\":[\"null\",{\"type\":\"enum\",\"name\":\"EventTestGroupTypeEnum\",\"symbols\":[\"SCHEDULED\",\"ON_DEMAND\"]}],\"default\":null},{\"name\":\"uids\",\"type\":[\"null\",{\"type\":\"array\",\"items\":\"string\"}],\"default\":null}]}");

  @Deprecated public EventTestGroupTypeEnum type;
  @Deprecated public java.util.List<java.lang.CharSequence> uids;

  public static Schema getClassSchema() {
    return SCHEMA$;
  }

  /**
   * Static fields initialize top to bottom, so SCHEMA$ and MODEL$ must stay above encoder,
   * decoder, WRITER$ and READER$, or those would be built with null.
   */
  public static final SpecificData MODEL$ = new SpecificData();

  public static final BinaryMessageEncoder<EventTestGroupRecord> encoder =
      new BinaryMessageEncoder<EventTestGroupRecord>(MODEL$, SCHEMA$);

  /**
   * Decodes only messages whose header fingerprint matches SCHEMA$. Bytes written under another
   * schema fail unless they go through a decoder from createDecoder whose store holds that schema.
   */
  public static final BinaryMessageDecoder<EventTestGroupRecord> decoder =
      new BinaryMessageDecoder<EventTestGroupRecord>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<EventTestGroupRecord> getDecoder() {
    return decoder;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<EventTestGroupRecord> createDecoder(SchemaStore resolver) {
    return new BinaryMessageDecoder<EventTestGroupRecord>(MODEL$, SCHEMA$, resolver);
  }

  /**
   * Serializes this EventTestGroupRecord to a ByteBuffer.
   * @return a buffer holding the serialized data for this instance
   * @throws java.io.IOException if this instance could not be serialized
   */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // Single-object encoding puts a header and the schema fingerprint before the data, so these
    // bytes cannot be mixed with writeExternal's plain binary.
    return encoder.encode(this);
  }

  /**
   * Deserializes a EventTestGroupRecord from a ByteBuffer.
   * @param b a byte buffer holding serialized data for an instance of this class
   * @return a EventTestGroupRecord instance decoded from the given buffer
   * @throws java.io.IOException if the given bytes could not be deserialized into an instance of this class
   */
  public static EventTestGroupRecord fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    return decoder.decode(b);
  }

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public EventTestGroupRecord() {}

  /**
   * All-args constructor.
   * @param type The new value for type
   * @param uids The new value for uids
   */
  public EventTestGroupRecord(EventTestGroupTypeEnum type, java.util.List<java.lang.CharSequence> uids) {
    // Stores the given list itself rather than a copy, so later changes by the caller show through
    // the record; setUids behaves the same.
    this.type = type;
    this.uids = uids;
  }

  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call. 
  public java.lang.Object get(int field$) {
    switch (field$) {
    case 0: return type;
    case 1: return uids;
    // Any index other than 0 or 1 is rejected.
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call. 
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    switch (field$) {
    case 0: type = (EventTestGroupTypeEnum)value$; break;
    // The list cast is unchecked, so element types are not verified here. Decoded strings may
    // arrive as org.apache.avro.util.Utf8 rather than String, so compare them through toString().
    case 1: uids = (java.util.List<java.lang.CharSequence>)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'type' field.
   * @return The value of the 'type' field.
   */
  public EventTestGroupTypeEnum getType() {
    return type;
  }

  /**
   * Sets the value of the 'type' field.
   * @param value the value to set.
   */
  public void setType(EventTestGroupTypeEnum value) {
    this.type = value;
  }

  /**
   * Gets the value of the 'uids' field.
   * @return The value of the 'uids' field.
   */
  public java.util.List<java.lang.CharSequence> getUids() {
    return uids;
  }

  /**
   * Sets the value of the 'uids' field.
   * @param value the value to set.
   */
  public void setUids(java.util.List<java.lang.CharSequence> value) {
    this.uids = value;
  }

  /**
   * Creates a new EventTestGroupRecord RecordBuilder.
   * @return A new EventTestGroupRecord RecordBuilder
   */
  public static EventTestGroupRecord.Builder newBuilder() {
    return new EventTestGroupRecord.Builder();
  }

  /**
   * Creates a new EventTestGroupRecord RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new EventTestGroupRecord RecordBuilder
   */
  public static EventTestGroupRecord.Builder newBuilder(EventTestGroupRecord.Builder other) {
    return new EventTestGroupRecord.Builder(other);
  }

  /**
   * Creates a new EventTestGroupRecord RecordBuilder by copying an existing EventTestGroupRecord instance.
   * @param other The existing instance to copy.
   * @return A new EventTestGroupRecord RecordBuilder
   */
  public static EventTestGroupRecord.Builder newBuilder(EventTestGroupRecord other) {
    return new EventTestGroupRecord.Builder(other);
  }

  /**
   * RecordBuilder for EventTestGroupRecord instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<EventTestGroupRecord> {

    public EventTestGroupTypeEnum type;
    public java.util.List<java.lang.CharSequence> uids;

    /** Creates a new Builder */
    public Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    public Builder(EventTestGroupRecord.Builder other) {
      super(other);
      if (isValidValue(fields()[0], other.type)) {
        // Builder copies are deep, unlike the record constructor and setters, so the new builder
        // shares no list with its source.
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.uids)) {
        this.uids = data().deepCopy(fields()[1].schema(), other.uids);
        fieldSetFlags()[1] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing EventTestGroupRecord instance
     * @param other The existing instance to copy.
     */
    public Builder(EventTestGroupRecord other) {
      super(SCHEMA$);
      if (isValidValue(fields()[0], other.type)) {
        this.type = data().deepCopy(fields()[0].schema(), other.type);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.uids)) {
        this.uids = data().deepCopy(fields()[1].schema(), other.uids);
        fieldSetFlags()[1] = true;
      }
    }

    /**
      * Gets the value of the 'type' field.
      * @return The value.
      */
    public EventTestGroupTypeEnum getType() {
      return type;
    }

    /**
      * Sets the value of the 'type' field.
      * @param value The value of 'type'.
      * @return This builder.
      */
    public EventTestGroupRecord.Builder setType(EventTestGroupTypeEnum value) {
      // Both field schemas are unions with null, so null passes validation here.
      validate(fields()[0], value);
      this.type = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'type' field has been set.
      * @return True if the 'type' field has been set, false otherwise.
      */
    public boolean hasType() {
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'type' field.
      * @return This builder.
      */
    public EventTestGroupRecord.Builder clearType() {
      type = null;
      // With the flag cleared, build falls back to the schema default, which is null.
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'uids' field.
      * @return The value.
      */
    public java.util.List<java.lang.CharSequence> getUids() {
      return uids;
    }

    /**
      * Sets the value of the 'uids' field.
      * @param value The value of 'uids'.
      * @return This builder.
      */
    public EventTestGroupRecord.Builder setUids(java.util.List<java.lang.CharSequence> value) {
      validate(fields()[1], value);
      this.uids = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'uids' field has been set.
      * @return True if the 'uids' field has been set, false otherwise.
      */
    public boolean hasUids() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'uids' field.
      * @return This builder.
      */
    public EventTestGroupRecord.Builder clearUids() {
      uids = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public EventTestGroupRecord build() {
      try {
        EventTestGroupRecord record = new EventTestGroupRecord();
        // Unset fields take the schema default, which is null for both fields. An empty builder
        // therefore yields the same state as the no-arg constructor.
        record.type = fieldSetFlags()[0] ? this.type : (EventTestGroupTypeEnum) defaultValue(fields()[0]);
        record.uids = fieldSetFlags()[1] ? this.uids : (java.util.List<java.lang.CharSequence>) defaultValue(fields()[1]);
        return record;
      } catch (java.lang.Exception e) {
        // Checked failures while resolving defaults surface as an unchecked AvroRuntimeException.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public static final org.apache.avro.io.DatumWriter<EventTestGroupRecord>
    WRITER$ = (org.apache.avro.io.DatumWriter<EventTestGroupRecord>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Writes raw Avro binary with no header or fingerprint, so readExternal must decode with this
    // same SCHEMA$.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  @SuppressWarnings("unchecked")
  public static final org.apache.avro.io.DatumReader<EventTestGroupRecord>
    READER$ = (org.apache.avro.io.DatumReader<EventTestGroupRecord>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Fills this existing instance in place rather than creating a new one.
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
