/*
 * Backs each Avro record with one array slot per schema field. Avro's get and put use field
 * positions, while the property delegates find the position from the property name, so both share
 * the same array. All schemas come from a single parse of a bundled resource.
 */
package com.bralatro.mcc.avroevent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.apache.avro.Schema
import org.apache.avro.specific.SpecificRecordBase

/**
 * Base of the SDK's Avro event records (AvroEvent and the records it holds). Their schema is
 * AvroEvent.avsc beside this class; each property stands for the schema field of its name and is
 * kept by that field's position, which is what the Avro writers and readers use.
 */
abstract class AvroRecord(private val recordSchema: Schema) : SpecificRecordBase() {
    /**
     * Sized from the schema, so every field starts as null until it is set.
     */
    private val values = arrayOfNulls<Any>(recordSchema.fields.size)

    override fun getSchema(): Schema = recordSchema

    override fun get(field: Int): Any? = values[field]

    override fun put(field: Int, value: Any?) {
        values[field] = value
    }

    protected fun <T> field() = object : ReadWriteProperty<AvroRecord, T?> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: AvroRecord, property: KProperty<*>): T? =
            values[recordSchema.getField(property.name).pos()] as T?

        override fun setValue(thisRef: AvroRecord, property: KProperty<*>, value: T?) {
            // A property's name must match a schema field. Otherwise getField gives null and the
            // access throws.
            values[recordSchema.getField(property.name).pos()] = value
        }
    }

    companion object {
        /**
         * Lazy, so the resource is parsed once, on the first schemaOf call. The parser keeps every
         * named type it met, keyed by its full name.
         */
        private val types: Map<String, Schema> by lazy {
            val parser = Schema.Parser()
            AvroRecord::class.java.getResourceAsStream("AvroEvent.avsc")!!.use { parser.parse(it) }
            parser.types
        }

        fun schemaOf(name: String): Schema = types.getValue("com.bralatro.mcc.avroevent.$name")
    }
}
