/*
 * Registers Koin factories, built on first access of the lazy module, that bind CustodyServiceApi
 * to RemoteCalls and CustodyRepository to the core repository port.
 */
package io.mivezo.data.custody.di

import app.core.CustodyRepository as CustodyRepositoryPort
import app.core.RemoteCalls
import io.mivezo.data.custody.remote.CustodyServiceApi
import io.mivezo.data.custody.repository.CustodyRepository
import org.koin.dsl.module

val custodyDataModule by lazy {
    module {
        factory<RemoteCalls> { 
            CustodyServiceApi(get()) 
        }
        factory<CustodyRepositoryPort> { 
            CustodyRepository(get()) 
        }
    }
}
