package io.mivezo.data.scan

import android.app.Application
import app.core.ClaimedCell
import app.core.Coordinate
import app.core.Database
import app.core.GetStatusUseCase
import app.core.HeartbeatLocation
import app.core.HexagonData
import app.core.MapBoundsUseCase
import app.core.PointsCell
import app.core.ThrowableTransformer
import app.core.UiState
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import io.mivezo.data.database.di.databaseDriverModule
import io.mivezo.data.database.di.databaseModule
import io.mivezo.data.remote.ServerUrlOverride
import io.mivezo.data.scan.remote.ScanForPointsApi
import io.mivezo.data.scan.repository.ScanForPointsRepository
import io.mivezo.domain.scan.usecase.UploadAndProcessHeartbeatsUseCase
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.random.Random

/** Against the stand-in (run with -Dmivezo.server.url): a heartbeat in a new cell credits a point, a repeat or a mocked one none; the cell shows claimed in the map's bounds; the leaderboard counts the points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanForPointsServerTest {
    private val client = HttpClient(OkHttp) {
        engine { addInterceptor(ServerUrlOverride) }
        expectSuccess = true
        defaultRequest { contentType(ContentType.Application.Json) }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; explicitNulls = false }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun heartbeatsCreditNewCellsWhichTheMapAndLeaderboardShow() = runBlocking {
        assumeTrue(ServerUrlOverride.baseUrl != null)
        val database = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(databaseDriverModule, databaseModule)
        }.koin.get<Database>()
        val repository = ScanForPointsRepository(ScanForPointsApi(client), database)
        val upload = UploadAndProcessHeartbeatsUseCase(repository)
        val (lat, lon) = Random.nextDouble(-60.0, 60.0) to Random.nextDouble(-170.0, 170.0)
        fun at(mocked: Boolean) = HeartbeatLocation(Coordinate(lat, lon, mocked)).apply { heartbeatIds = listOf("uid-1", null) }
        val before = GetStatusUseCase(repository)(Unit).getOrThrow().userDisplayData.userData.points.toInt()

        assertEquals(0, upload(UploadAndProcessHeartbeatsUseCase.Params(at(mocked = true))).getOrThrow().first().points)
        val first = upload(UploadAndProcessHeartbeatsUseCase.Params(at(mocked = false))).getOrThrow().first()
        assertEquals(1, first.points)
        assertEquals(0, upload(UploadAndProcessHeartbeatsUseCase.Params(at(mocked = false))).getOrThrow().first().points)

        val bounds = MapBoundsUseCase.Params(Coordinate(lat - 0.004, lon - 0.004), Coordinate(lat + 0.004, lon + 0.004))
        val states = MapBoundsUseCase(repository, ThrowableTransformer { UiState.Error(it) })(bounds).take(2).toList()
        assertEquals(UiState.Loading, states.first())
        val hexagons = (states.last() as UiState.Success<HexagonData>).data
        assertTrue(ClaimedCell(first.cellAddress) in hexagons.cells)
        assertTrue(hexagons.cells.any { it is PointsCell })
        assertEquals(hexagons.cells.size, hexagons.scanPointsCounts.totalCells)

        val leaderboard = GetStatusUseCase(repository)(Unit).getOrThrow()
        assertEquals(before + 1, leaderboard.userDisplayData.userData.points.toInt())
    }
}
