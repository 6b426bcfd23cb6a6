package com.bralatro.mcc.api

/** A service tag in the hosting app's manifest meta-data has a value the SDK can't use. */
class InvalidAptusServiceTagException(message: String) : Exception(message)
