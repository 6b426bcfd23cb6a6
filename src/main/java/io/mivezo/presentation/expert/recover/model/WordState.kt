package io.mivezo.presentation.expert.recover.model

/** One word field of the recovery screen: nothing typed, a word of the list, or anything else. */
enum class WordState { EMPTY, VALID, INVALID }
