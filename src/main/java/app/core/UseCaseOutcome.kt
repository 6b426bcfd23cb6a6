/*
 * Bundles an account's two key pairs with its address and path; destroy calls destroy on the
 * payment pair, then on the stake pair, and leaves the address and path untouched.
 */
package app.core

/** A wallet account (its key pairs, address and path), as TrackingSession (the wallet account storage) keeps it. */
class UseCaseOutcome(
    val paymentKeyPair: CardanoWallet,
    val stakeKeyPair: CardanoWallet,
    val address: CardanoAddress,
    val path: KeyPath,
) {
    /** Wipes both key pairs; the caller that got the account destroys it when done. */
    fun destroy() {
        paymentKeyPair.destroy()
        stakeKeyPair.destroy()
    }
}
