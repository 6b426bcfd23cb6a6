/*
 * Suspends while collecting seeMoreNftsFlow, passing each flag to SeeMoreNftsVisibilityCollector.
 */
package io.mivezo.app.crypto.fragment

suspend fun CryptoWalletFragment.bindSeeMoreNfts() {
    walletViewModel.seeMoreNftsFlow.collect(SeeMoreNftsVisibilityCollector(this))
}
