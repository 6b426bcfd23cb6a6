/*
 * Picks a DER adapter at run time from the last element of the reader's or writer's path. When the
 * selector returns null, it falls back to raw bytes. accepts returns true for every tag.
 */
package app.core

import okio.ByteString

class TypeDispatchAdapter(
    val adapterSelector: (Any) -> DerAdapter<*>?,
) : DerAdapter<Any?> {
    override fun write(writer: DerWriter, value: Any?) {
        val objectType = writer.path.last()
        val adapter = adapterSelector(objectType)
        if (adapter != null) {
            (adapter as DerAdapter<Any?>).write(writer, value)
        } else {
            // No adapter for this type: the value is written as raw bytes.
            writer.sink().writeByteString(value as ByteString)
        }
    }

    override fun read(reader: DerReader): Any? {
        val objectType = reader.path.last()
        val adapter = adapterSelector(objectType)
        return if (adapter != null) {
            adapter.read(reader)
        } else {
            // The content bytes of the current element are returned unparsed, exactly length() of
            // them.
            reader.source.readByteString(reader.length())
        }
    }

    override fun accepts(tag: DerTag): Boolean = true
}
