/*
 * Names the outcomes of an HTTP transfer and parses their Avro enum schema once at class load for
 * getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum HttpErrorCodeEnum {
  /**
   * NO_ERROR is 0 and INTERNAL_ERROR is 4, the same positions these names hold in
   * EventSpeedtestErrorCodeEnum.
   */
  NO_ERROR, FILE_NOT_FOUND, NETWORK_ERROR, NETWORK_TIMEOUT, INTERNAL_ERROR  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"HttpErrorCodeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"NO_ERROR\",\"FILE_NOT_FOUND\",\"NETWORK_ERROR\",\"NETWORK_TIMEOUT\",\"INTERNAL_ERROR\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
