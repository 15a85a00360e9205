/*
 * Wire format of a command call: name, arguments, an optional element and the session token that
 * the server checks.
 */
package network

import kotlinx.serialization.Serializable
import models.HumanBeing

@Serializable
data class Request(
    val name: String,
    val args: List<String> = listOf(),
    val humanBeing: HumanBeing?,
    val token: String?
)
