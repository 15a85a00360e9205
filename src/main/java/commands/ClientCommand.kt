/*
 * Contract for client-side commands, whose execute returns the text to print.
 */
package commands

import models.HumanBeing

interface ClientCommand {
    val name: String
    val description: String
    val args: List<CommandArgType>
    val type: CommandType
    fun execute(args: List<String>, humanBeing: HumanBeing? = null): String
}
