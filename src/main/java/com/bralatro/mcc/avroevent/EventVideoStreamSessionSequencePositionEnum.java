/*
 * Marks a position in a video stream session sequence as START, PROGRESS or END, and holds the
 * Avro enum schema naming those three symbols in that order.
 */
package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventVideoStreamSessionSequencePositionEnum {
  START, PROGRESS, END  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventVideoStreamSessionSequencePositionEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"START\",\"PROGRESS\",\"END\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
