/*
 * Dispatches a typed line to a registered client command chosen by its first word. It rejects
 * commands that need a string argument but got none. For MODEL commands it prompts for an element
 * before executing.
 */
package runner

import commands.ClientCommand
import commands.CommandArgType
import commands.CommandType
import input.IOManager

class CommandInvoker(private val io: IOManager) {
    val commands = mutableMapOf<String, ClientCommand>()

    fun register(command: ClientCommand) {
        commands[command.name] = command
    }

    fun run(line: String): String {
        // Trimming first makes words[0] the command name, and split always yields at least one
        // word.
        val words = line.trim().split(Regex("\\s+"))
        val command = commands[words[0]]
            ?: return "[Ошибка] Неизвестная команда '${words[0]}'. Введите 'help' для справки."
        val args = words.drop(1)
        if (CommandArgType.STRING in command.args && args.isEmpty()) {
            return "[Ошибка] Команде '${command.name}' нужен аргумент."
        }
        // The prompting happens before execute, so a MODEL command always receives a fully parsed
        // element.
        val humanBeing = if (command.type == CommandType.MODEL) io.readHumanBeing() else null
        return command.execute(args, humanBeing)
    }
}
