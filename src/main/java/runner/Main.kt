/*
 * Client entry point. It takes the host and port from the arguments, falling back to localhost and
 * DEFAULT_PORT. It then registers the local commands and runs a read-and-dispatch loop until exit
 * or end of input.
 */
package runner

import commands.AuthCommand
import commands.ExecuteScriptCommand
import commands.ExitCommand
import commands.HelpCommand
import commands.LogoutCommand
import commands.SyncCommand
import input.IOManager
import network.DEFAULT_PORT
import network.NetworkManager

fun main(args: Array<String>) {
    val networkManager = NetworkManager(args.getOrElse(0) { "localhost" }, args.getOrNull(1)?.toInt() ?: DEFAULT_PORT)
    val io = IOManager()
    val invoker = CommandInvoker(io)
    var running = true
    listOf(
        HelpCommand(invoker),
        ExitCommand { running = false },
        AuthCommand(networkManager),
        LogoutCommand(networkManager),
        ExecuteScriptCommand(io),
        SyncCommand(invoker, networkManager)
    ).forEach(invoker::register)
    // sync runs before any input is read, so the server's commands are known from the first line
    // on.
    println(invoker.run("sync"))
    while (running) {
        val line = io.readLine() ?: break
        // Blank lines are skipped, and an empty result prints nothing.
        if (line.isNotBlank()) invoker.run(line).let { if (it.isNotEmpty()) println(it) }
    }
}
