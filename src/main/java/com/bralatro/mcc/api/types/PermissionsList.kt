/*
 * A list of strings that converts itself to a JSON array, keeping the entries in order.
 */
package com.bralatro.mcc.api.types

import org.json.JSONArray

/** The permissions an event was collected with ("location", "telephony", ...), kept in a DataCollection. */
class PermissionsList : ArrayList<String>() {
    fun toJsonArray(): JSONArray = JSONArray(this)
}
