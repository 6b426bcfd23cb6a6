/*
 * Builds a Koin module that holds one shared AppConfig for a given version code.
 */
package io.mivezo.common.app.di

import app.core.AppConfig
import org.koin.core.module.Module
import org.koin.dsl.module

internal class ConfigModule(
    private val versionCode: Int
) : (Module) -> Unit {

    override fun invoke(beans: Module) {
        // single makes Koin create AppConfig once, when first requested, and reuse that instance
        // afterwards.
        beans.single {
            AppConfig(versionCode = versionCode)
        }
    }

}

internal fun createConfigModule(versionCode: Int): Module = module(moduleDeclaration = ConfigModule(versionCode))
