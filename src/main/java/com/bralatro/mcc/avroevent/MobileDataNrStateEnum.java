/*
 * Names three states of NR mobile data and parses their Avro enum schema once at class load for
 * getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum MobileDataNrStateEnum {
  /**
   * CONNECTED is 0, AVAILABLE 1 and UNAVAILABLE 2, as in the schema.
   */
  CONNECTED, AVAILABLE, UNAVAILABLE  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"MobileDataNrStateEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"CONNECTED\",\"AVAILABLE\",\"UNAVAILABLE\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
