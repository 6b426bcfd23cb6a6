package io.mivezo.domain.di

import org.koin.core.module.Module

/** A domain module built by a lazy delegate, read where the list names the value of its Lazy. */
internal val Module.value: Module get() = this
