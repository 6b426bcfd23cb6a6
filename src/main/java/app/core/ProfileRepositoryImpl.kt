/*
 * Stores the profile as two keys in one named Settings instance, with the attribute list encoded
 * as kotlinx JSON. getProfile rebuilds the profile from the same two keys that save writes.
 */
package app.core

import com.russhwolf.settings.Settings
import io.mivezo.domain.profile.model.ProfileAttribute
import io.mivezo.domain.profile.model.UserProfile
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Keeps the profile in the "PROFILE_STORAGE" settings: the DID, and the attributes as JSON. */
class ProfileRepositoryImpl(storage: Settings.Factory) : ProfileRepository {
    private val settings = storage.create("PROFILE_STORAGE")

    @Suppress("UNCHECKED_CAST")
    private val attributes = ListSerializer(ProfileAttribute.Serializer.instance as KSerializer<ProfileAttribute>)

    override fun getProfile(): UserProfile? {
        // Without a stored DID there is no profile, even when attributes are stored.
        val did = settings.getStringOrNull("DID") ?: return null
        // When no attributes are stored, the profile gets null attributes, not an empty list.
        return UserProfile(did, settings.getStringOrNull("ATTRIBUTES")?.let { Json.decodeFromString(attributes, it) })
    }

    override fun save(profile: UserProfile) {
        // A null field removes its key, so saving a profile without attributes erases the ones
        // stored before.
        profile.did?.let { settings.putString("DID", it) } ?: settings.remove("DID")
        profile.attributes?.let { settings.putString("ATTRIBUTES", Json.encodeToString(attributes, it)) } ?: settings.remove("ATTRIBUTES")
    }
}
