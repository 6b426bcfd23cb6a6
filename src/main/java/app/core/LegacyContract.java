/*
 * Deprecated interface that joins Contract and ContractExtension and adds no members.
 */
package app.core;

@Deprecated
public interface LegacyContract extends Contract, ContractExtension {}
