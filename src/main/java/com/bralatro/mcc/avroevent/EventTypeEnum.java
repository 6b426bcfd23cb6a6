/*
 * Names eighteen event kinds as Java constants and carries a matching Avro enum schema, parsed
 * once when the class loads and handed back unchanged by getClassSchema.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventTypeEnum {
  AUTO, MARKED, SPEEDTEST, CALL, WIFI, VIDEOSTREAMTEST, HTTPPAGELOAD, NETWORKCHANGE, SMS, DATASESSION, SMSTEST, TESTGROUP, EMAILTEST, YOUTUBETEST, QUESTIONNAIRE, CDCALLTEST, DATAEXPERIENCETEST, VIDEOSTREAMSESSION  ;
  /**
   * The symbols list repeats every constant in the same order, so adding, renaming or moving a
   * constant without editing this string leaves the two out of step.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"AUTO\",\"MARKED\",\"SPEEDTEST\",\"CALL\",\"WIFI\",\"VIDEOSTREAMTEST\",\"HTTPPAGELOAD\",\"NETWORKCHANGE\",\"SMS\",\"DATASESSION\",\"SMSTEST\",\"TESTGROUP\",\"EMAILTEST\",\"YOUTUBETEST\",\"QUESTIONNAIRE\",\"CDCALLTEST\",\"DATAEXPERIENCETEST\",\"VIDEOSTREAMSESSION\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
