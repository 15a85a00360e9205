/*
 * Describes a command by name, description, argument types and type, as kotlinx-serializable data.
 */
package network

import commands.CommandArgType
import commands.CommandType
import kotlinx.serialization.Serializable

@Serializable
data class CommandInfo(
    val name: String,
    val description: String,
    val args: List<CommandArgType>,
    val type: CommandType,
)
