/*
 * Reads and writes one profile with no key or id, so only one profile is ever stored.
 */
package app.core

import io.mivezo.domain.profile.model.UserProfile

/** The user's profile (DID and attributes) kept on the device; null until one is saved. */
interface ProfileRepository {
    fun getProfile(): UserProfile?

    fun save(profile: UserProfile)
}
