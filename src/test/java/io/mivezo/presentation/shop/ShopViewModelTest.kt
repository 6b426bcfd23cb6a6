package io.mivezo.presentation.shop

import android.app.Application
import app.core.AndroidStringResolver
import app.core.DataBundlesSummary
import app.core.DeviceRepository
import app.core.UiState
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.shop.remote.ShopApi
import io.mivezo.data.shop.repository.ShopRepository
import io.mivezo.domain.core.usecase.FlowUseCase
import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.domain.shop.usecase.GetShopProductsUseCase
import io.mivezo.presentation.shop.viewmodel.ShopModelRequest
import io.mivezo.presentation.shop.viewmodel.ShopViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The shop (run with -Dmivezo.server.url): the gift card brands of the user's country, narrowed by the search text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopViewModelTest {

    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }
    private val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceRepository::class.java)) { _, method, _ ->
        if (method.name == "getCountryCode") "TZ" else null
    } as DeviceRepository

    private fun <T> none() = object : FlowUseCase<Unit, T>() { override fun createFlow(input: Unit) = emptyFlow<T>() }

    @Test
    fun theCountrysBrandsLoadAndTheSearchNarrowsThem() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val vm = ShopViewModel(
            AndroidStringResolver(RuntimeEnvironment.getApplication()),
            GetShopProductsUseCase(ShopRepository(ShopApi(client), device)),
            none<BalanceCurrency>(),
            none<DataBundlesSummary>(),
        )
        // The request shopModel runs, collected here rather than on the main looper behind viewModelScope.
        ShopModelRequest(vm)().first { it is UiState.Success }

        assertEquals(listOf("Books", "Games"), vm.viewState.first().brands!!.map { it.name })
        vm.searchQuery.value = "gam"
        val searched = vm.viewState.first { it.hasActiveSearchQuery }
        assertEquals(listOf("Games"), searched.brands!!.map { it.name })
    }
}
