/*
 * Server command that appends the element sent by the client to the shared collection, paired with
 * the user id that the server resolved from the session token.
 */
package commands

import models.HumanBeing

import network.Response

class AddCommand(private val collection: MutableList<Pair<HumanBeing, String>>) : Command {
    override val name: String = "add"
    override val description: String = "добавить новый элемент в коллекцию"
    override val args: List<CommandArgType> = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.MODEL

    override fun execute(args: List<String>, humanBeing: HumanBeing?, userId: String): Response {
        // A null element returns an error response and leaves the collection unchanged.
        collection.add((humanBeing ?: return Response("[Ошибка] Элемент не передан")) to userId)
        return Response("Элемент добавлен")
    }
}
