/*
 * Server command that renders every element of the shared collection with its owner's user id, one
 * element per line.
 */
package commands

import models.HumanBeing

import network.Response

class ShowCommand(private val collection: List<Pair<HumanBeing, String>>) : Command {
    override val name: String = "show"
    override val description: String = "вывести все элементы коллекции"
    override val args: List<CommandArgType> = listOf(CommandArgType.NONE)
    override val type: CommandType = CommandType.SIMPLE

    override fun execute(args: List<String>, humanBeing: HumanBeing?, userId: String): Response {
        // An empty collection gets a fixed message rather than an empty reply.
        if (collection.isEmpty()) return Response("Коллекция пуста")
        // Each pair is destructured, so the element text comes from the data class toString.
        return Response(collection.joinToString("\n") { (element, owner) -> "$element, владелец: $owner" })
    }
}
