/*
 * Server reply text, with commands filled in only by the reply to sync.
 */
package network

import kotlinx.serialization.Serializable

@Serializable
data class Response(
    val message: String,
    val commands: List<CommandInfo>? = null
)
