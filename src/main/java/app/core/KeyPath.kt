package app.core

/** A derivation path of a wallet key, as TrackingSession (the wallet account storage) keeps it. */
class KeyPath
