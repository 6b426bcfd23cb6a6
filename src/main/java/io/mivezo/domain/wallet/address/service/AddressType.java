/*
 * Defines five fixed address type constants, in declaration order.
 */
package io.mivezo.domain.wallet.address.service;

/**
 * Address type
 */
public enum AddressType {
    Base,
    Ptr,
    Enterprise,
    Reward,
    Byron
}
