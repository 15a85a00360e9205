/*
 * Serializable choice between logging in and registering, carried by AuthRequest.type.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
enum class AuthType {
    LOGIN, REGISTER
}
