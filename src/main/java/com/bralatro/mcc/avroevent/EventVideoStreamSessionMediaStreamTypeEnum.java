/*
 * Separates ON_DEMAND from LIVE media streams and pairs them with their Avro enum schema; this
 * ON_DEMAND is a distinct type from the test-group one.
 */
package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventVideoStreamSessionMediaStreamTypeEnum {
  ON_DEMAND, LIVE  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventVideoStreamSessionMediaStreamTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"ON_DEMAND\",\"LIVE\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
