/*
 * Immutable pairing of an address string with a TxView; neither field is checked for null.
 */
package app.core;

/** A wallet address with its wallet view, if any. */
public final class AddressedWallet {
    public final String address;
    public final TxView txView;

    public AddressedWallet(String address, TxView txView) {
        this.address = address;
        this.txView = txView;
    }
}
