/*
 * Builds the help text from every command registered in the CommandInvoker, sorted by name.
 */
package commands

import models.HumanBeing

import runner.CommandInvoker

class HelpCommand(private val invoker: CommandInvoker) : ClientCommand {
    override val name: String = "help"
    override val description: String = "вывести справку по доступным командам"
    override val args: List<CommandArgType> = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        // Names are padded to 40 characters so descriptions line up in one column, one command per
        // line.
        return invoker.commands.values.sortedBy { it.name }.joinToString("\n") {
            "  ${it.name.padEnd(40)} — ${it.description}"
        }
    }
}
