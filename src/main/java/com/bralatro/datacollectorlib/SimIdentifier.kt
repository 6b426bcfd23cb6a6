package com.bralatro.datacollectorlib

/** The SIM slot a collector, repository or test works on. */
enum class SimIdentifier { PRIMARY, SECONDARY }
