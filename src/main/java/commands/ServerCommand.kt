/*
 * Forwards a command to the server as a Request carrying its name, arguments, optional HumanBeing
 * and the session token, then returns the reply text.
 */
package commands

import models.HumanBeing
import network.NetworkManager
import network.Request

class ServerCommand(
    override var name: String,
    override var description: String,
    override var args: List<CommandArgType>,
    override var type: CommandType,
    private val networkManager: NetworkManager
) : ClientCommand {
    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        val request = Request(name, args, humanBeing, networkManager.token)
        val response = networkManager.sendRequest(request)
        // A null response yields a fixed warning string.
        return response?.message ?: "[!] Сервер не ответил"
    }
}
