/*
 * Keeps one mutable wallet network for the whole process, MainNet until reassigned.
 */
package app.core

import io.mivezo.domain.wallet.model.WalletNetwork

/** The wallet network that the app works on; the app sets it at start. */
object NetworkType {
    var default: WalletNetwork = WalletNetwork.MainNet
}
