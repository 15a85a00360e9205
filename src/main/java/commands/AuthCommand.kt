/*
 * Turns the client's auth command into a login or registration request. The username and the
 * password's MD5 hex digest go to the server through the NetworkManager. On success, the returned
 * access token and id are stored in the NetworkManager for later requests. The server's message is
 * returned for display.
 */
package commands

import java.security.MessageDigest

import models.HumanBeing

import network.AuthRequest
import network.AuthResponse
import network.AuthType
import network.NetworkManager

class AuthCommand(private val networkManager: NetworkManager) : ClientCommand {
    override val name: String = "auth"
    override val description: String = "вход или регистрация. auth login <username> <password> or auth register <username> <password>"
    override val args = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?): String {
        if (args.isEmpty()) {
            return "[Ошибка] Укажите действие, логин и пароль. Пример: auth login <username> <password>"
        }
        // This needs at least three words: action, username and password. Fewer, or an empty name
        // or password, gives the usage message. An unknown action leaves res null, so it is
        // reported as the server not responding.
        if (args.size > 2 && args[1].isNotEmpty() && args[2].isNotEmpty()) {
            val res: AuthResponse?
            when (args[0]) {
                "login" -> {
                     res = networkManager.sendRequest(AuthRequest(args[1], md5Hash(args[2]), AuthType.LOGIN))
                }
                "register" -> {
                    res = networkManager.sendRequest(AuthRequest(args[1], md5Hash(args[2]), AuthType.REGISTER))
                }
                else -> res = null
            }
            if (res == null) return "[!] Сервер не отвечает."
            // Only a successful response stores credentials; on failure the token and id setters
            // are not called.
            if (res.success) {
                networkManager.setToken(res.accessToken!!)
                networkManager.setUUID(res.id!!)
            }
            return res.message
        } else {
            return "[Ошибка] Укажите логин и пароль. Пример: auth login <username> <password>"
        }
    }

    private fun md5Hash(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 result is always a
        // 32-character string.
        return md.digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
