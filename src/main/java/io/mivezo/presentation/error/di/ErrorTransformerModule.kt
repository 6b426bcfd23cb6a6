/*
 * Lazily builds a Koin module that binds one shared ErrorTransformer as the BaseErrorTransformer.
 */
package io.mivezo.presentation.error.di

import app.core.BaseErrorTransformer
import app.core.ErrorTransformer
import org.koin.dsl.module

val errorTransformerModule by lazy { module { single<BaseErrorTransformer> { ErrorTransformer(get()) } } }
