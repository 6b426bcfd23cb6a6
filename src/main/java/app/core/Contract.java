package app.core;

/** A contract; LegacyContract joins it with ContractExtension. */
public interface Contract {
}
