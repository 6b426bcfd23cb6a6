package app.core;

/** Extension of a Contract, joined with it in LegacyContract. */
public interface ContractExtension {
}
