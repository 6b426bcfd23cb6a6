package app.core

/** A wallet account (its key pairs, address and path), as TrackingSession (the wallet account storage) keeps it. */
class UseCaseOutcome
