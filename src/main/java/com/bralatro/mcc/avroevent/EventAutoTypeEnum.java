/*
 * Names eight automatic events as START and END pairs and parses their Avro enum schema once, when
 * the class loads, for getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventAutoTypeEnum {
  /**
   * Positions run from NO_DATA_START at 0 to EMERGENCY_SERVICE_END at 7 and must stay in the
   * schema's order.
   */
  NO_DATA_START, NO_DATA_END, NO_SERVICE_START, NO_SERVICE_END, ROAMING_START, ROAMING_END, EMERGENCY_SERVICE_START, EMERGENCY_SERVICE_END  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventAutoTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"NO_DATA_START\",\"NO_DATA_END\",\"NO_SERVICE_START\",\"NO_SERVICE_END\",\"ROAMING_START\",\"ROAMING_END\",\"EMERGENCY_SERVICE_START\",\"EMERGENCY_SERVICE_END\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
