/*
 * Names the radio technologies a mobile data connection can use and parses their Avro enum schema
 * once at class load for getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum MobileDataTechnologyEnum {
  /**
   * There are seventeen symbols, GPRS at 0 to NR at 16; the schema's list must keep this exact
   * order.
   */
  GPRS, EDGE, UMTS, HSDPA, CDMA, SIP, EVDO_REV0, EVDO_REVA, EVDO_REVB, X1RTT, HSUPA, HSPA, IDEN, LTE, EHRPD, HSPAP, NR  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"MobileDataTechnologyEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"GPRS\",\"EDGE\",\"UMTS\",\"HSDPA\",\"CDMA\",\"SIP\",\"EVDO_REV0\",\"EVDO_REVA\",\"EVDO_REVB\",\"X1RTT\",\"HSUPA\",\"HSPA\",\"IDEN\",\"LTE\",\"EHRPD\",\"HSPAP\",\"NR\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
