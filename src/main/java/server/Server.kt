/*
 * TCP server that answers one JSON line per connection. handle sends each line either to
 * registration and login or to a named command run against a shared in-memory collection, telling
 * the two apart by the presence of a login key. auth issues a random token mapped to the user's
 * id, and run resolves that token to the id before executing. A sync request is answered without a
 * token and lists every registered command. Clients are served one at a time on the accepting
 * thread.
 */
package server

import java.net.ServerSocket
import java.util.UUID

import commands.AddCommand
import commands.Command
import commands.ShowCommand
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import models.HumanBeing
import network.AuthRequest
import network.AuthResponse
import network.AuthType
import network.CommandInfo
import network.DEFAULT_PORT
import network.Request
import network.Response

class Server(commands: List<Command>) {
    private val logger = KotlinLogging.logger {}
    private val commands = commands.associateBy { it.name }
    /**
     * Maps login to a pair of password and user id; the id is generated once, at registration.
     */
    private val users = mutableMapOf<String, Pair<String, String>>()
    /**
     * Maps token to user id; each successful auth adds a new token and leaves earlier ones valid.
     */
    private val tokens = mutableMapOf<String, String>()

    fun serve(socket: ServerSocket) {
        logger.info { "Сервер запущен на порту ${socket.localPort}" }
        while (true) socket.accept().use { client ->
            val line = client.getInputStream().bufferedReader().readLine() ?: return@use
            client.getOutputStream().bufferedWriter().run { write(handle(line) + "\n"); flush() }
        }
    }

    private fun handle(line: String): String {
        val json = Json.parseToJsonElement(line).jsonObject
        // Only auth requests carry a login key, so everything else is decoded as a Request.
        if ("login" in json) return Json.encodeToString(auth(Json.decodeFromJsonElement<AuthRequest>(json)))
        return Json.encodeToString(run(Json.decodeFromJsonElement<Request>(json)))
    }

    private fun auth(request: AuthRequest): AuthResponse {
        logger.info { "${request.type} ${request.login}" }
        // After storing a new user, registration falls through to the password check below, so a
        // successful register also signs in.
        if (request.type == AuthType.REGISTER) {
            if (request.login in users) return AuthResponse(false, "[Ошибка] Логин ${request.login} уже занят", null, null)
            users[request.login] = request.password to UUID.randomUUID().toString()
        }
        // An unknown login and a wrong password give the same error.
        val id = users[request.login]?.takeIf { it.first == request.password }?.second
            ?: return AuthResponse(false, "[Ошибка] Неверный логин или пароль", null, null)
        val token = UUID.randomUUID().toString()
        tokens[token] = id
        return AuthResponse(true, "Вы вошли как ${request.login}", token, id)
    }

    private fun run(request: Request): Response {
        logger.info { "Команда ${request.name}" }
        // sync is answered before the token lookup, so a signed-out client can still learn the
        // commands.
        if (request.name == "sync") {
            return Response("Команды получены", commands.values.map { CommandInfo(it.name, it.description, it.args, it.type) })
        }
        // Unknown names are rejected before the token check, so they fail even when signed out.
        val command = commands[request.name] ?: return Response("[Ошибка] Неизвестная команда '${request.name}'")
        // A null or unknown token finds no user id.
        val userId = tokens[request.token] ?: return Response("[!] Войдите в аккаунт: auth login <username> <password>")
        return command.execute(request.args, request.humanBeing, userId)
    }
}

fun main(args: Array<String>) {
    // Routes kotlin-logging output to logback.
    System.setProperty("kotlin-logging-to-logback", "true")
    val collection = mutableListOf<Pair<HumanBeing, String>>()
    // Both commands share one list, so show sees what add appended; the list lives only in memory.
    Server(listOf(AddCommand(collection), ShowCommand(collection))).serve(ServerSocket(args.getOrNull(0)?.toInt() ?: DEFAULT_PORT))
}
