package app.core

/** The wallet's root key pair, as TrackingSession (the wallet account storage) keeps it. */
class CardanoWallet
