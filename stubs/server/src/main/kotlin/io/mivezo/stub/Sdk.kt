// Part of the local stand-in for the app's servers (development and tests only).
// The measurement SDK's collection server: its remote settings (GET mcccollection/profile, XML with a
// speed-test script whose URLs point back at this stand-in), its event upload (POST mcccollection/event,
// the Avro frames EventQueue writes, read back with the app's AvroEvent.avsc and kept), and the
// targets of the script's ping, download and upload tests.
package io.mivezo.stub

import io.ktor.http.*
import io.ktor.server.request.*
import io.ktor.server.response.*
import io.ktor.server.routing.*
import io.ktor.utils.io.*
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.util.WeakHashMap
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.*
import org.apache.avro.Schema
import org.apache.avro.generic.GenericDatumReader
import org.apache.avro.generic.GenericRecord
import org.apache.avro.io.DecoderFactory

private const val LINK_CHUNK = 16_384
private const val LINK_PAUSE = 100L

/** What the SDK's server knows: a profile id per installation, and the events received, as JSON. */
class SdkState {
    val profiles = mutableMapOf<String, Int>()
    val events = mutableListOf<JsonObject>()
}

private val sdkStates = WeakHashMap<Stub, SdkState>()
val Stub.sdk: SdkState get() = synchronized(sdkStates) { sdkStates.getOrPut(this) { SdkState() } }

/** The app's event schema: -Dsdk.avsc, else found from the working directory (the worktree or stubs/server). */
private val avroEventSchema: Schema by lazy {
    val path = "src/main/resources/com/bralatro/mcc/avroevent/AvroEvent.avsc"
    val file = System.getProperty("sdk.avsc")?.let(::File) ?: listOf(File(path), File("../../$path")).first { it.exists() }
    Schema.Parser().parse(file)
}

/** Reads an event upload: an int header, then per event an int length and one binary AvroEvent. */
fun readAvroEvents(body: ByteArray): List<GenericRecord> {
    val input = DataInputStream(ByteArrayInputStream(body))
    input.readInt()
    val reader = GenericDatumReader<GenericRecord>(avroEventSchema)
    val events = mutableListOf<GenericRecord>()
    while (input.available() > 0) {
        val frame = ByteArray(input.readInt()).also { input.readFully(it) }
        events += reader.read(null, DecoderFactory.get().binaryDecoder(frame, null))
    }
    return events
}

private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun Route.sdkRoutes(stub: Stub) {
    // Settings for the asking installation: its profile id, and a script of tests against this stand-in.
    get("/mcccollection/profile") {
        val installation = call.request.header("Met-Client-Installation-ID") ?: "unknown"
        val profileId = synchronized(stub) { stub.sdk.profiles.getOrPut(installation) { stub.sdk.profiles.size + 1 } }
        val base = call.base() + "sdk/"
        // A speed test (ping, download and upload against this stand-in) is what the SDK queues an event for.
        val script = """<script periodicity="3600000" start_time="00:00" end_time="23:59"><speedtest ping_url="${base}ping"""" +
            """ download_url="${base}download?size=262144" upload_url="${base}upload" do_ping_first="true" ping_duration="1000"""" +
            """ ping_timeout="5000" download_duration="2000" download_timeout="10000" upload_duration="2000" upload_timeout="10000"/></script>"""
        // No location thresholds for the data tests: a run without a location fix keeps its results.
        val settings = mapOf("TestScript" to script, "OnDemandTestScript" to script, "DataSendingInterval" to "900000",
            "SettingsCheckInterval" to "86400000", "Heartbeat/Enabled" to "true", "Heartbeat/Interval" to "900000",
            "DataTest/LocationAccuracyThreshold" to "0", "DataTest/LocationAgeThreshold" to "0")
        val body = settings.entries.joinToString("", "<settings ProfileID=\"$profileId\">", "</settings>") {
            // Keys carry the SDK's domain, as MccServiceRemoteSettings looks them up ("MccApi/<key>").
            "<setting key=\"MccApi/${it.key}\">${xml(it.value)}</setting>"
        }
        call.respondText(body, ContentType.Application.Xml)
    }
    // Event upload: gzipped Avro frames; answers how many events it kept.
    post("/mcccollection/event") {
        var bytes = call.receiveChannel().toByteArray()
        if (call.request.header(HttpHeaders.ContentEncoding) == "gzip") bytes = GZIPInputStream(bytes.inputStream()).readBytes()
        val events = try {
            readAvroEvents(bytes)
        } catch (e: Exception) {
            return@post call.respondText("bad event stream: $e", status = HttpStatusCode.BadRequest)
        }
        val kept = synchronized(stub) {
            events.forEach { stub.sdk.events += Json.parseToJsonElement(it.toString()).jsonObject }
            stub.sdk.events.size
        }
        call.respondText("""{"received":${events.size},"total":$kept}""", ContentType.Application.Json)
    }
    // The events received so far, for a run to check.
    get("/mcccollection/events") { call.answer(stub) { JsonArray(stub.sdk.events.toList()) } }

    // Test targets, at a mobile link's pace (16 KiB each 100 ms, so a test runs past the SDK's first speed samples):
    // ping answers at once, download sends ?size bytes, upload answers the bytes it read.
    get("/sdk/ping") { call.respondText("pong") }
    get("/sdk/download") {
        val size = call.request.queryParameters["size"]?.toIntOrNull() ?: 1_048_576
        call.respondBytesWriter(ContentType.Application.OctetStream, contentLength = size.toLong()) {
            for (at in 0 until size step LINK_CHUNK) {
                writeFully(ByteArray(minOf(LINK_CHUNK, size - at)) { ((at + it) % 251).toByte() })
                flush()
                kotlinx.coroutines.delay(LINK_PAUSE)
            }
        }
    }
    post("/sdk/upload") {
        val body = call.receiveChannel()
        val chunk = ByteArray(LINK_CHUNK)
        var read = 0L
        while (true) {
            val n = body.readAvailable(chunk)
            if (n < 0) break
            read += n
            kotlinx.coroutines.delay(LINK_PAUSE * n / LINK_CHUNK)
        }
        call.respondText(read.toString())
    }
}
