/*
 * Fetches the server's command list with a sync request and registers each entry with the invoker
 * as a ServerCommand sharing this NetworkManager, so those commands are later sent to the server.
 */
package commands

import models.HumanBeing
import network.NetworkManager
import network.Request
import runner.CommandInvoker

class SyncCommand(
    private val invoker: CommandInvoker,
    private val client: NetworkManager
) : ClientCommand {
    override val name = "sync"
    override val description = "получить команды с сервера"
    override val args = listOf(CommandArgType.NONE)
    override val type = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        // A null reply returns early, before any registration.
        val res = client.sendRequest(Request("sync", humanBeing = null, token = client.token))
            ?: return "[!] Сервер недоступен. Попробуйте позже."

        // A missing command list still reports success below.
        res.commands?.forEach { serverCmdData ->
            invoker.register(
                ServerCommand(
                    serverCmdData.name,
                    serverCmdData.description,
                    serverCmdData.args,
                    serverCmdData.type,
                    client
                )
            )
        }

        return "| Подключен. | Введите 'help' для справки."
    }
}
