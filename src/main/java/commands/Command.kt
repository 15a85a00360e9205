/*
 * Contract for commands that return a Response; userId defaults to an empty string.
 */
package commands

import models.HumanBeing

import network.Response

interface Command {
    val name: String
    val description: String
    val args: List<CommandArgType>
    val type: CommandType
    fun execute(args: List<String>, humanBeing: HumanBeing? = null, userId: String = ""): Response
}
