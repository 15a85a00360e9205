/*
 * End-to-end tests that start the real server once on a daemon thread. Each test then runs the
 * client's main with scripted stdin and captured stdout and checks the printed text. All tests
 * share one server and its users, so each test registers a different name. Tests that pass
 * closedPort exercise the client with no server reachable.
 */
package runner

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import io.github.oshai.kotlinlogging.DelegatingKLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import io.github.oshai.kotlinlogging.logback.internal.LogbackLogEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class MainTest {
    companion object {
        /**
         * Each port comes from a socket bound to port 0 and closed at once; nothing ever listens
         * on closedPort, so connections there are refused.
         */
        private val port = ServerSocket(0).use { it.localPort }
        private val closedPort = ServerSocket(0).use { it.localPort }

        @JvmStatic
        @BeforeAll
        fun startServer() {
            // server.main blocks in serve, so it runs on a daemon thread that does not keep the
            // JVM alive.
            thread(isDaemon = true) { server.main(arrayOf("$port")) }
            // Polls up to 100 times, 50 ms apart (about five seconds), until the server accepts a
            // connection.
            for (i in 1..100) if (runCatching { Socket("localhost", port).close() }.isSuccess) break else Thread.sleep(50)
        }
    }

    private fun client(input: String, serverPort: Int = port): String {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // IOManager's default reader wraps System.in when it is constructed inside main, so stdin
        // must be swapped before the call.
        System.setIn(input.byteInputStream())
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            main(arrayOf("localhost", "$serverPort"))
        } finally {
            // stdout is restored even if main throws.
            System.setOut(stdout)
        }
        return out.toString("UTF-8")
    }

    /**
     * Counts occurrences: "a-b-a".count("a") splits into three pieces, giving 2.
     */
    private fun String.count(part: String) = split(part).size - 1

    @Test
    fun `without a server sync says so and help lists the local commands`() {
        val out = client("help\n", closedPort)
        assertTrue("[!] Сервер недоступен" in out)
        // Each name is expected after two spaces and before a space.
        listOf("auth", "execute_script", "exit", "help", "logout", "sync").forEach { assertTrue("  $it " in out, it) }
    }

    @Test
    fun `exit stops reading`() = assertEquals(0, client("exit\nhelp\n", closedPort).count("завершить клиент"))

    @Test
    fun `execute_script runs the lines of a file`() {
        val script = File.createTempFile("script", ".txt").apply { writeText("help\n"); deleteOnExit() }
        assertTrue("  add " in client("execute_script $script\n"))
    }

    @Test
    fun `bad input gives errors`() =
        assertEquals(4, client("execute_script\nexecute_script /no/such/file\nauth login\nfoo\n", closedPort).count("[Ошибка]"))

    @Test
    fun `register and login`() {
        // The second register fails as taken and the wrong password fails, so only the first
        // register and the last login sign in.
        val out = client("auth register alice pw1\nauth register alice x\nauth login alice wrong\nauth login alice pw1\n")
        assertEquals(2, out.count("Вы вошли как alice"))
        assertTrue("уже занят" in out && "Неверный логин или пароль" in out)
    }

    @Test
    fun `add asks again for bad values then show lists the element with its owner`() {
        // Input lines answer the prompts in order: name b, x 1, then y gets x (rejected by toInt)
        // and then 2, then cool gets maybe (rejected by toBooleanStrict) and then true, and
        // finally weapon BAT.
        val out = client("auth register bob pw\nadd\nb\n1\nx\n2\nmaybe\ntrue\nBAT\nshow\n")
        assertEquals(2, out.count("Неверное значение"))
        // The owner is the 36-character UUID that the server assigned at registration.
        assertTrue(Regex("HumanBeing\\(name=b, coordinates=Coordinates\\(x=1, y=2\\), car=Car\\(cool=true\\), weaponType=BAT\\), владелец: [0-9a-f-]{36}") in out)
    }

    @Test
    fun `server commands need a signed-in user`() =
        assertEquals(2, client("show\nauth register carol pw\nlogout\nshow\n").count("Войдите в аккаунт"))

    @Test
    fun `log messages reach logback as written`() {
        val logger = KotlinLogging.logger("test")
        val appender = ListAppender<ILoggingEvent>().apply { start() }
        ((logger as DelegatingKLogger<*>).underlyingLogger as Logger).addAppender(appender)
        logger.atInfo { message = "a {} b"; arguments = arrayOf("x") }
        assertTrue(appender.list.single() is LogbackLogEvent)
        // Expects the placeholder to stay unformatted even though an argument is given.
        assertEquals("a {} b", appender.list.single().formattedMessage)
    }
}
