/*
 * Three mode constants with no stored data beyond their names and ordinals.
 */
package io.mivezo.domain.scan.model;

public enum ScanMode {
    DEFAULT,
    SMART,
    CUSTOM
}
