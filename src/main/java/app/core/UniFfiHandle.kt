package app.core

/** The handle the wallet library (wmw) passes back for a callback object it was given. */
class UniFfiHandle(val value: Long)
