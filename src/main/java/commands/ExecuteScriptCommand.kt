/*
 * Passes the script path to the IOManager, which adds a scanner for that file; the command prints
 * nothing itself.
 */
package commands

import input.IOManager

import models.HumanBeing

class ExecuteScriptCommand(private val io: IOManager) : ClientCommand {
    override val name: String = "execute_script"
    override val description: String = "Выполняет скрипт из файла"
    override val args: List<CommandArgType> = listOf(CommandArgType.STRING)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        // One argument is expected; an empty list throws IndexOutOfBoundsException here.
        io.addScriptScanner(args[0])
        return ""
    }
}
