/*
 * Enumerates the two account kinds: CUSTODY_SERVICE and SELF_SOVEREIGN.
 */
package io.mivezo.domain.account.model;

public enum AccountType {
    CUSTODY_SERVICE, SELF_SOVEREIGN
}
