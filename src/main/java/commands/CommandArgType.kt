/*
 * Kinds of argument a command declares, serializable with kotlinx.serialization.
 */
package commands

import kotlinx.serialization.Serializable

@Serializable
enum class CommandArgType {
    STRING,
    NONE
}
