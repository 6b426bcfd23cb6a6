/*
 * Names the call outcomes an event can carry and parses their Avro enum schema once, when the
 * class loads, for getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventCallTypeEnum {
  /**
   * CALL_START is 0 and CALL_END_PROBLEM is 4; this order must match the schema's symbols.
   */
  CALL_START, CALL_END_SUCCESS, CALL_END_DROPPED, CALL_SETUP_FAIL, CALL_END_PROBLEM  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventCallTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"CALL_START\",\"CALL_END_SUCCESS\",\"CALL_END_DROPPED\",\"CALL_SETUP_FAIL\",\"CALL_END_PROBLEM\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
