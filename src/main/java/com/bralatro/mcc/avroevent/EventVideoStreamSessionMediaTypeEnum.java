/*
 * Defines three media-type values, where AUDIO_VIDEO is its own symbol and not a combination of
 * the other two, plus the Avro enum schema listing them.
 */
package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventVideoStreamSessionMediaTypeEnum {
  AUDIO, VIDEO, AUDIO_VIDEO  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventVideoStreamSessionMediaTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"AUDIO\",\"VIDEO\",\"AUDIO_VIDEO\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
