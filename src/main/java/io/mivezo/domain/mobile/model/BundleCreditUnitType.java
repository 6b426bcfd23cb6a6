package io.mivezo.domain.mobile.model;

/**
 * Credit units for bundles: deciseconds for time, bytes for data.
 */
public enum BundleCreditUnitType {

  /**
   * Decisecond (0.1 second) unit.
   */
  DECISEC,

  /**
   * Byte unit.
   */
  BYTE,
}
