/*
 * Lists the test-group kinds held in EventTestGroupRecord's nullable type field, alongside the
 * matching Avro enum schema.
 */
package com.bralatro.mcc.avroevent;
import app.core.MiscUtils;


import org.apache.avro.Schema;

@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventTestGroupTypeEnum {
  SCHEDULED, ON_DEMAND  ;
  /**
   * The schema's symbols must keep the constants' names and order.
   */
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventTestGroupTypeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"SCHEDULED\",\"ON_DEMAND\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
