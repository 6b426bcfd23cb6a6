/*
 * An Avro enum type for the phone's call state, carrying its schema for Avro's specific readers
 * and writers.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum CallStateEnum {
  IDLE, RINGING, OFF_HOOK  ;
  /**
   * The symbols list must match the constants in both name and order.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"CallStateEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"IDLE\",\"RINGING\",\"OFF_HOOK\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
