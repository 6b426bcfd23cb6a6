/*
 * An Avro enum type for battery status, with its schema parsed from an inline JSON string.
 */
package com.bralatro.mcc.avroevent;

import org.apache.avro.Schema;

/** An Avro enum of the SDK's events, with the symbols the data collection maps onto; the binary form stores the index. */
@org.apache.avro.specific.AvroGenerated
@SuppressWarnings("all")
public enum BatteryStatusEnum {
  /**
   * Order matters: Avro writes the symbol's index, so reordering or inserting constants changes
   * how stored data decodes.
   */
  FULL, FULL_AC, FULL_USB, CHARGING, CHARGING_AC, CHARGING_USB, DISCHARGING  ;
  public static final Schema SCHEMA$ = new Schema.Parser().parse("{\"type\":\"enum\",\"name\":\"BatteryStatusEnum\",\"namespace\":\"com.bralatro.mcc.avroevent\",\"symbols\":[\"FULL\",\"FULL_AC\",\"FULL_USB\",\"CHARGING\",\"CHARGING_AC\",\"CHARGING_USB\",\"DISCHARGING\"]}");
  public static Schema getClassSchema() {
    return SCHEMA$;
  }
}
