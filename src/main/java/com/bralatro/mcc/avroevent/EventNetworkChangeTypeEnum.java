/*
 * Names the kinds of network change an event can report and parses their Avro enum schema once at
 * class load for getClassSchema.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventNetworkChangeTypeEnum {
  /**
   * Indices run from SIGNAL_CHANGE at 0 to FIRST_ROAMING_INTERNET at 3, in the schema's order.
   */
  SIGNAL_CHANGE, CELL_CHANGE, MNC_CHANGE, FIRST_ROAMING_INTERNET  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventNetworkChangeTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"SIGNAL_CHANGE\",\"CELL_CHANGE\",\"MNC_CHANGE\",\"FIRST_ROAMING_INTERNET\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
