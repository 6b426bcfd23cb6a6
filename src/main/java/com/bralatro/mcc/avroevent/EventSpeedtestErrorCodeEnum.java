/*
 * Names the outcomes of a speed test, from NO_ERROR through the DNS failures, and parses their
 * Avro enum schema once at class load for getClassSchema to return.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum EventSpeedtestErrorCodeEnum {
  /**
   * There are twelve symbols, NO_ERROR at 0 to DNS_ERROR at 11; the first five share names and
   * positions with HttpErrorCodeEnum.
   */
  NO_ERROR, FILE_NOT_FOUND, NETWORK_ERROR, NETWORK_TIMEOUT, INTERNAL_ERROR, NOT_EXECUTED, NO_CONNECTION, UNKNOWN_URL, DNS_IP_ERROR, DNS_TIMEOUT, DNS_QUERY_ERROR, DNS_ERROR  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"EventSpeedtestErrorCodeEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"NO_ERROR\",\"FILE_NOT_FOUND\",\"NETWORK_ERROR\",\"NETWORK_TIMEOUT\",\"INTERNAL_ERROR\",\"NOT_EXECUTED\",\"NO_CONNECTION\",\"UNKNOWN_URL\",\"DNS_IP_ERROR\",\"DNS_TIMEOUT\",\"DNS_QUERY_ERROR\",\"DNS_ERROR\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
