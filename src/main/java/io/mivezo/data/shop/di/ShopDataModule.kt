/*
 * Binds the shop interfaces. Each ShopApiService lookup creates a new ShopApi, while
 * ShopDataSource is one shared ShopRepository.
 */
package io.mivezo.data.shop.di

import app.core.ShopApiService
import app.core.ShopDataSource
import io.mivezo.data.shop.remote.ShopApi
import io.mivezo.data.shop.repository.ShopRepository
import org.koin.dsl.module

val shopDataModule by lazy {
    module {
        factory<ShopApiService> { ShopApi(get()) }
        single<ShopDataSource> { ShopRepository(get(), get()) }
    }
}
