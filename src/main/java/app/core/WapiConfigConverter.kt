package app.core

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import wmw.NativeCallback
import wmw.RustBuffer
import wmw.StringConverter
import wmw.StringListConverter

/**
 * The callback interface FromForeignLanguage (WapiConfig) across the wallet library (wmw): an
 * object is lowered to a handle the library keeps, and the library calls its methods through
 * [foreignCallback] with that handle, the method's number (0 frees the handle, 1 utxosOnAddress,
 * 2 addressesExist) and its arguments, and reads the answer from the out buffer. The callback
 * returns 0 when the method ran, 2 with the message when it threw.
 */
object WapiConfigConverter {
    private val handles = ConcurrentHashMap<Long, WapiConfig>()
    private val lastHandle = AtomicLong(0)

    fun lower(value: WapiConfig): Long = lastHandle.incrementAndGet().also { handles[it] = value }

    @JvmField
    val foreignCallback = NativeCallback(SuspendFunction4<UniFfiHandle, Int, RustBuffer, OutBuffer, Int> { handle, method, args, out ->
        val input = fromRustBuffer(args)
        freeRustBuffer(args)
        val answer = Buffer()
        try {
            val callback = handles[handle.value] ?: error("No callback object under handle ${handle.value}")
            when (method) {
                0 -> handles.remove(handle.value)
                1 -> StringConverter().write(callback.utxosOnAddress(StringConverter().read(input) as String), answer)
                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    val addresses = ArrayList(StringListConverter.INSTANCE.read(input) as List<String>)
                    StringListConverter.INSTANCE.write(callback.addressesExist(addresses), answer)
                }
                else -> error("No method $method on FromForeignLanguage")
            }
            answer.writeTo(out)
            0
        } catch (e: Exception) {
            Buffer(stringToBytes(e.toString())).writeTo(out)
            2
        }
    })

    private fun Buffer.writeTo(out: OutBuffer) {
        val rbuf = allocRustBuffer(this)
        out.capacity = rbuf.capacity
        out.len = rbuf.len
        out.data = rbuf.data
    }
}
