/*
 * Names the two permissions an event can refer to and parses their Avro enum schema once at class
 * load for getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum PermissionEnum {
  /**
   * LOCATION is 0 and TELEPHONY is 1.
   */
  LOCATION, TELEPHONY  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"PermissionEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"LOCATION\",\"TELEPHONY\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
