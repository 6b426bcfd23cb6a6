/*
 * Lists the four close-reason values of a video stream session, together with the Avro enum schema
 * that names the same symbols.
 */
package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventVideoStreamSessionCloseReasonEnum {
  QUIT, END_OF_CONTENT, NETWORK_ERROR, OTHER  ;
  /**
   * Symbols follow the constant order, QUIT first and OTHER last.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventVideoStreamSessionCloseReasonEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"QUIT\",\"END_OF_CONTENT\",\"NETWORK_ERROR\",\"OTHER\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
