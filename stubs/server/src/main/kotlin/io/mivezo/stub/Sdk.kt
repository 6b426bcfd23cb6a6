// Part of the local stand-in for the app's servers (development and tests only).
// The measurement SDK's collection server: its remote settings (GET mcccollection/profile, XML with a
// speed-test script whose URLs point back at this stand-in), its event upload (POST mcccollection/event,
// the Avro frames EventQueue writes, read back with the app's AvroEvent.avsc and kept), and the
// targets of the script's ping, download and upload tests.
package io.mivezo.stub

import io.ktor.http.*
import io.ktor.server.plugins.origin
import io.ktor.server.request.*
import io.ktor.server.response.*
import io.ktor.server.routing.*
import io.ktor.utils.io.*
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.WeakHashMap
import java.util.zip.GZIPInputStream
import kotlin.concurrent.thread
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

/**
 * The upload test's target, a listener of its own on 127.0.0.1: its connections take in at most a small receive buffer and are
 * read at the link's pace, so the client's upload is held back as a mobile link holds it (the engine's connections take in
 * megabytes at once, in the kernel's autotuned buffers and the engine's channels, whatever the handler reads, so a
 * client could send its whole upload between two speed samples). Answers the bytes it read, as POST /sdk/upload does.
 */
private val uploadLink: ServerSocket by lazy {
    val listener = ServerSocket()
    listener.receiveBufferSize = LINK_CHUNK // taken on by each accepted socket, and keeps the kernel from growing it
    listener.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    thread(isDaemon = true, name = "sdk-upload-link") {
        while (true) {
            val socket = listener.accept()
            thread(isDaemon = true, name = "sdk-upload") { runCatching { socket.use(::serveUpload) } }
        }
    }
    listener
}

/** One HTTP/1.1 upload on [socket]: its headers, its body (Content-Length or chunked) read at the link's pace, the count. */
private fun serveUpload(socket: Socket) {
    val input = socket.getInputStream().buffered(LINK_CHUNK)
    fun line(): String {
        val text = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) return text.toString().trimEnd('\r')
            text.append(c.toChar())
        }
    }
    if (line().isEmpty()) return
    val headers = generateSequence(::line).takeWhile { it.isNotEmpty() }
        .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
    var read = 0L
    val chunk = ByteArray(LINK_CHUNK)
    // Reads [count] bytes of the body, at most a link chunk per pause.
    fun take(from: InputStream, count: Long) {
        var left = count
        while (left > 0) {
            val n = from.read(chunk, 0, minOf(left, LINK_CHUNK.toLong()).toInt())
            if (n < 0) throw java.io.EOFException()
            read += n
            left -= n
            Thread.sleep(LINK_PAUSE * n / LINK_CHUNK)
        }
    }
    if (headers["transfer-encoding"]?.contains("chunked", ignoreCase = true) == true) {
        while (true) {
            val size = line().substringBefore(';').trim().toLong(16)
            if (size == 0L) { while (line().isNotEmpty()) Unit; break }
            take(input, size)
            line()
        }
    } else take(input, headers["content-length"]?.toLongOrNull() ?: 0)
    val body = read.toString().toByteArray()
    socket.getOutputStream().apply {
        write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
        write(body)
        flush()
    }
}

private fun xml(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

fun Route.sdkRoutes(stub: Stub) {
    // Settings for the asking installation: its profile id, and a script of tests against this stand-in.
    get("/mcccollection/profile") {
        val installation = call.request.header("Met-Client-Installation-ID") ?: "unknown"
        val profileId = synchronized(stub) { stub.sdk.profiles.getOrPut(installation) { stub.sdk.profiles.size + 1 } }
        val base = call.base() + "sdk/"
        // The upload goes to the paced link's own port, on the host the asking client reached.
        val uploadBase = "${call.request.origin.scheme}://${call.request.origin.serverHost}:${uploadLink.localPort}/"
        // A speed test (ping, download and upload against this stand-in) is what the SDK queues an event for.
        val script = """<script periodicity="3600000" start_time="00:00" end_time="23:59"><speedtest ping_url="${base}ping"""" +
            """ download_url="${base}download?size=262144" upload_url="${uploadBase}sdk/upload" do_ping_first="true" ping_duration="1000"""" +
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
    // ping answers at once, download sends ?size bytes, upload answers the bytes it read (the script's upload goes to uploadLink,
    // which holds the client back; this route takes in what it is sent at once).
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
    post("/sdk/upload") { call.respondText(call.receiveChannel().toByteArray().size.toString()) }
}
