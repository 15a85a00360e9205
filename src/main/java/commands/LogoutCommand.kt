/*
 * Logs out locally by clearing the token held in the NetworkManager, without sending a request.
 * The returned message asks the user to log in again.
 */
package commands

import models.HumanBeing

import network.NetworkManager

class LogoutCommand(private val networkManager: NetworkManager) : ClientCommand {
    override val name: String = "logout"
    override val description: String = "выход из аккаунта"
    override val args: List<CommandArgType> = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        networkManager.clearToken()
        return "Пользователь вышел. Войдите заново"
    }
}
