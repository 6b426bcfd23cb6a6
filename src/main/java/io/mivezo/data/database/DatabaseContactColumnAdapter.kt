package io.mivezo.data.database

import com.squareup.sqldelight.ColumnAdapter
import io.mivezo.domain.profile.model.ProfileAttribute

internal class DatabaseContactColumnAdapter : ColumnAdapter<List<ProfileAttribute>, String> {
    override fun encode(value: List<ProfileAttribute>): String {
        // A ';' in a value is written ";:", which no attribute's name starts, so decode does not split there.
        return value.joinToString(";") { "${it.attrName}:${it.value.replace(";", ";:")}" }
    }

    override fun decode(databaseValue: String): List<ProfileAttribute> {
        // An empty string is what an empty list encodes to, so this keeps the round trip giving no
        // attributes.
        if (databaseValue.isEmpty()) return mutableListOf()
        return databaseValue.split(Regex(";(?!:)")).map { part -> part.split(":", limit = 2).let { ProfileAttribute(it[0], it[1].replace(";:", ";")) } }
    }
}
