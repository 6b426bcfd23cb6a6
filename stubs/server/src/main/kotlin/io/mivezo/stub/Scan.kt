// Part of the local stand-in for the app's servers (development and tests only).
// Scan for points (POST api/v1/...): each heartbeat is placed in its H3 cell (resolution 9); the
// first heartbeat of a user in a cell credits that cell's point, a repeat or a mocked location
// credits none. The leaderboard ranks users by the points credited so far, the hexagon data lists
// the cells of the asked bounds with what they still give, and stored sessions are kept as sent.
// A user is the "did" or "device_id" of the request, else its Authorization header; else, as the app's
// heartbeats and leaderboard name no user, the DID that last sent a DIDComm message on the same client
// connection (the app's HTTP clients share one pool of connections), else from the same address; else the address.
package io.mivezo.stub

import com.uber.h3core.H3Core
import com.uber.h3core.util.LatLng
import io.ktor.server.application.*
import io.ktor.server.plugins.*
import io.ktor.server.request.*
import io.ktor.server.routing.*
import kotlinx.serialization.json.*

const val SCAN_H3_RESOLUTION = 9

/** Scan state: the cells each user has scanned, the points credited, the sessions stored. */
class ScanStub {
    val h3: H3Core by lazy { H3Core.newInstance() }
    val cellsByUser = mutableMapOf<String, MutableSet<String>>()
    val points = mutableMapOf<String, Int>()
    val scansByCell = mutableMapOf<String, Int>()
    val sessions = mutableListOf<Pair<String, JsonObject>>()
    /** The sender of the last DIDComm message on each client connection ("address:port") and from each address. */
    val senders = mutableMapOf<String, String>()

    /** Notes [did] as the sender of a DIDComm message that came over [call]'s connection. */
    fun sent(call: ApplicationCall, did: String?) {
        val origin = call.request.origin
        if (did != null) synchronized(senders) { senders["${origin.remoteAddress}:${origin.remotePort}"] = did; senders[origin.remoteAddress] = did }
    }

    /** The heartbeat's cell and the points it credits (1 for a cell new to the user, else 0). */
    fun heartbeat(user: String, latitude: Double, longitude: Double, mocked: Boolean): Pair<String, Int> {
        val cell = h3.latLngToCellAddress(latitude, longitude, SCAN_H3_RESOLUTION)
        if (mocked) return cell to 0
        scansByCell[cell] = (scansByCell[cell] ?: 0) + 1
        val credited = if (cellsByUser.getOrPut(user) { mutableSetOf() }.add(cell)) 1 else 0
        points[user] = (points[user] ?: 0) + credited
        return cell to credited
    }

    /** Users ranked by points, highest first (ties by name, so the order is stable). */
    fun ranking(): List<Pair<String, Int>> =
        points.entries.map { it.key to it.value }.sortedWith(compareByDescending<Pair<String, Int>> { it.second }.thenBy { it.first })

    /** The cells whose centres lie in the bounds. */
    fun cells(south: Double, west: Double, north: Double, east: Double): List<String> =
        h3.polygonToCellAddresses(
            listOf(LatLng(south, west), LatLng(south, east), LatLng(north, east), LatLng(north, west)),
            emptyList(), SCAN_H3_RESOLUTION,
        )
}

val scanStub = ScanStub()

private fun ApplicationCall.scanUser(req: JsonObject): String =
    listOf("did", "device_id").firstNotNullOfOrNull { (req[it] as? JsonPrimitive)?.contentOrNull }
        ?: request.headers["Authorization"]
        ?: synchronized(scanStub.senders) { request.origin.let { scanStub.senders["${it.remoteAddress}:${it.remotePort}"] ?: scanStub.senders[it.remoteAddress] } }
        ?: request.origin.remoteAddress

private fun JsonObject.double(key: String) = this[key]?.jsonPrimitive?.doubleOrNull ?: throw StubError(400, "missing_$key", "$key is required")

private fun userJson(ranking: List<Pair<String, Int>>, index: Int) = buildJsonObject {
    put("id", ranking[index].first); put("points", ranking[index].second.toDouble()); put("position", index + 1)
}

private fun storeSession(user: String, req: JsonObject): JsonObject {
    if (req["heartbeats"] !is JsonArray) throw StubError(400, "missing_heartbeats", "heartbeats is required")
    scanStub.sessions.add(user to req)
    return buildJsonObject { put("stored", scanStub.sessions.count { it.first == user }) }
}

private fun hexagonData(user: String, req: JsonObject): JsonObject {
    val sw = req["south_west"]?.jsonObject ?: throw StubError(400, "missing_south_west", "south_west is required")
    val ne = req["north_east"]?.jsonObject ?: throw StubError(400, "missing_north_east", "north_east is required")
    val mine = scanStub.cellsByUser[user].orEmpty()
    val cells = scanStub.cells(sw.double("latitude"), sw.double("longitude"), ne.double("latitude"), ne.double("longitude"))
    return buildJsonObject {
        putJsonArray("cells") {
            cells.forEach { cell ->
                addJsonObject {
                    put("id", cell); put("claimed", cell in mine); put("points", if (cell in mine) 0 else 1)
                    put("scans", scanStub.scansByCell[cell] ?: 0)
                }
            }
        }
    }
}

fun Route.scanRoutes(stub: Stub) {
    // The map's hexagons and stored sessions also come through the DIDComm mediator; there the user is the sender.
    stub.handlers["GetPossiblePointsForCellsRequest"] = { hexagonData(from ?: "unknown", body) }
    stub.handlers["StoreScanningSessionRequest"] = { storeSession(from ?: "unknown", body) }

    // {"latitude","longitude","mocked"?, ...} -> {"points": credited by this heartbeat, "cell": {"id","scans"}}
    post("/api/v1/store_scanning_heartbeat") {
        val req = call.bodyJson()
        val user = call.scanUser(req)
        call.answer(stub) {
            val mocked = req["mocked"]?.jsonPrimitive?.booleanOrNull ?: false
            val (cell, credited) = scanStub.heartbeat(user, req.double("latitude"), req.double("longitude"), mocked)
            buildJsonObject {
                put("points", credited)
                putJsonObject("cell") { put("id", cell); put("scans", scanStub.scansByCell[cell] ?: 0) }
            }
        }
    }
    // A stopped session as StoreScanningSessionRequest sends it -> {"stored": sessions of this user}
    post("/api/v1/store_scanning_session") {
        val req = call.bodyJson()
        val user = call.scanUser(req)
        call.answer(stub) { storeSession(user, req) }
    }
    // The sessions stored so far, for a run to check.
    get("/api/v1/scanning_sessions") { call.answer(stub) { JsonArray(scanStub.sessions.map { it.second }) } }
    // {"number_of_results"?} -> {"user": {"id","points","position"}, "leaderboard": {"top","above","below",
    // "top_count","above_count","below_count","total_count"}}; number_of_results (default 3) users above and below.
    post("/api/v1/user_leaderboard") {
        val req = call.bodyJson()
        val user = call.scanUser(req)
        call.answer(stub) {
            if (user !in scanStub.points) scanStub.points[user] = 0
            val ranking = scanStub.ranking()
            val at = ranking.indexOfFirst { it.first == user }
            val around = (req["number_of_results"]?.jsonPrimitive?.intOrNull ?: 0).takeIf { it > 0 } ?: 3
            val top = (0 until minOf(10, ranking.size)).map { userJson(ranking, it) }
            val above = (maxOf(0, at - around) until at).map { userJson(ranking, it) }
            val below = (at + 1 until minOf(ranking.size, at + 1 + around)).map { userJson(ranking, it) }
            buildJsonObject {
                put("user", userJson(ranking, at))
                putJsonObject("leaderboard") {
                    put("top", JsonArray(top)); put("above", JsonArray(above)); put("below", JsonArray(below))
                    put("top_count", top.size); put("above_count", above.size); put("below_count", below.size)
                    put("total_count", ranking.size.toString())
                }
            }
        }
    }
    // {"south_west": {"latitude","longitude"}, "north_east": {...}} -> {"cells": [{"id","claimed","points","scans"}]}:
    // claimed when the user has scanned the cell; points is what a heartbeat there would still credit.
    post("/api/v1/hexagon_data") {
        val req = call.bodyJson()
        val user = call.scanUser(req)
        call.answer(stub) { hexagonData(user, req) }
    }
}
