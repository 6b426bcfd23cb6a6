/*
 * A one-field serializable wrapper; Serializer exposes the generated serializer as a named object.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One property of a token registry entry (name, ticker, logo...): its value. */
@Serializable
data class RegistryProperty(val value: String) {
    object Serializer : KSerializer<RegistryProperty> by RegistryProperty.serializer()
}
