/*
 * Hashes a user id with SHA-256 and writes the digest as lowercase hex.
 */
package io.mivezo.domain.profile

import java.security.MessageDigest

/** The hash the support chat identifies a user with: the SHA-256 of the user's id, in hex. */
class UserHashProvider {
    /**
     * toByteArray encodes as UTF-8. The 32 digest bytes each become two lowercase hex digits,
     * giving 64 characters.
     */
    fun hashFor(userId: String): String =
        MessageDigest.getInstance("SHA-256").digest(userId.toByteArray()).joinToString("") { "%02x".format(it) }
}
