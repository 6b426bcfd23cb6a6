package app.core

/** A pair of strings as the wallet library (wmw) passes them: an input token's key and value. */
class StringPair(@JvmField val first: String, @JvmField val second: String)
