/*
 * Ends the client by calling the onExit callback given at construction. What shutdown does depends
 * on that callback, and the empty result prints nothing.
 */
package commands

import models.HumanBeing

class ExitCommand(private val onExit: () -> Unit) : ClientCommand {
    override val name: String = "exit"
    override val description: String = "завершить клиент"
    override val args: List<CommandArgType> = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        onExit()
        return ""
    }
}
