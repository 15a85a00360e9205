/*
 * Sends each JSON-encoded request over a new TCP connection and decodes the single-line JSON
 * reply, returning null when the connection fails. Also holds the session token and uuid, which
 * setToken and setUUID store and clearToken resets together.
 */
package network

import java.io.IOException
import java.net.Socket

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

const val DEFAULT_PORT = 5555

class NetworkManager(private val host: String = "localhost", private val port: Int = DEFAULT_PORT) {
    var token: String? = null
        private set
    private var uuid: String? = null

    fun setToken(token: String) {
        this.token = token
    }

    fun setUUID(uuid: String) {
        this.uuid = uuid
    }

    fun clearToken() {
        token = null
        uuid = null
    }

    fun sendRequest(request: AuthRequest): AuthResponse? =
        exchange(Json.encodeToString(request))?.let { Json.decodeFromString<AuthResponse>(it) }

    fun sendRequest(request: Request): Response? =
        exchange(Json.encodeToString(request))?.let { Json.decodeFromString<Response>(it) }

    private fun exchange(line: String): String? = try {
        Socket(host, port).use { socket ->
            socket.getOutputStream().bufferedWriter().run { write(line + "\n"); flush() }
            // Only the first reply line is read, and the server writes exactly one line per
            // request.
            socket.getInputStream().bufferedReader().readLine()
        }
    } catch (e: IOException) {
        null
    }
}
