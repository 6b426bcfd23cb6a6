/*
 * Decodes a list of API errors and joins their messages into one display string.
 */
package io.mivezo.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
class ErrorListResponse(
    val errors: List<@Serializable(with = ErrorDetail.ErrorResponseSerializer::class) ErrorDetail>
){
    fun getApiMessage(): String {
        // For example, messages "A" and "B" give "A | B", and an empty list gives "".
        return errors.joinToString(" | ") { it.message }
    }
}
