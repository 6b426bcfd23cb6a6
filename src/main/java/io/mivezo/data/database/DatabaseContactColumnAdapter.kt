package io.mivezo.data.database

import com.squareup.sqldelight.ColumnAdapter
import io.mivezo.domain.profile.model.ProfileAttribute

internal class DatabaseContactColumnAdapter : ColumnAdapter<List<ProfileAttribute>, String> {
    override fun encode(value: List<ProfileAttribute>): String {
        return value.joinToString(";") { "${it.attrName}:${it.value}" }
    }

    override fun decode(databaseValue: String): List<ProfileAttribute> {
        // An empty string is what an empty list encodes to, so this keeps the round trip giving no
        // attributes.
        if (databaseValue.isEmpty()) return mutableListOf()
        return databaseValue.split(";").map { part -> part.split(":").let { ProfileAttribute(it[0], it[1]) } }
    }
}
