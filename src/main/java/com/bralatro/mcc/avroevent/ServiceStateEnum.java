/*
 * Names the telephony service states and parses their Avro enum schema once at class load for
 * getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum ServiceStateEnum {
  /**
   * IN_SERVICE is 0 and DENIED is 5; the order must match the schema's symbols.
   */
  IN_SERVICE, OUT_OF_SERVICE, EMERGENCY_ONLY, TELEPHONY_OFF, SEARCHING, DENIED  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"ServiceStateEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"IN_SERVICE\",\"OUT_OF_SERVICE\",\"EMERGENCY_ONLY\",\"TELEPHONY_OFF\",\"SEARCHING\",\"DENIED\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
