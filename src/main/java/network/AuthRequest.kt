/*
 * Serializable credentials payload whose type field selects login or registration.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequest(
    val login: String,
    val password: String,
    val type: AuthType
)
