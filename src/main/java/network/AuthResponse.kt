/*
 * Serializable authentication result with a success flag, a message, and nullable token and id.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    val success: Boolean,
    val message: String,
    val accessToken: String?,
    val id: String?
)
