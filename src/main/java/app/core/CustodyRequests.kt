/*
 * Serializable request bodies whose secret fields are vars, so destroy can null them. Only the
 * non-secret fields, language and userId, are vals, and destroy leaves them in place.
 */
package app.core

import javax.security.auth.Destroyable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request bodies of the custody service; destroy() drops the secrets they carry.

@Serializable
class RegistrationRequest(var email: String?, var password: String?, var username: String?) : Destroyable {
    override fun destroy() {
        // Nulling only drops this object's references; the String values themselves are immutable
        // and cannot be erased here.
        email = null; password = null; username = null
    }
}

@Serializable
class RecoverRequest(var username: String?, var password: String?) : Destroyable {
    override fun destroy() {
        username = null; password = null
    }
}

@Serializable
class PasswordResetRequest(var email: String?, val language: String) : Destroyable {
    override fun destroy() {
        email = null
    }
}

@Serializable
class PasswordUpdateRequest(@SerialName("reset_token") var resetToken: String?, var password: String?) : Destroyable {
    override fun destroy() {
        resetToken = null; password = null
    }
}

@Serializable
class DeleteUserDataRequest(@SerialName("user_id") val userId: String, var password: String?) : Destroyable {
    override fun destroy() {
        password = null
    }
}
