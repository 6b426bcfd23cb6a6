package app.core

/** The wallet's key provider; its callers (the crypto module, DidGenerator) only create and pass it. */
class WalletKeyProvider
