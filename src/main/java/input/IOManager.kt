/*
 * Reads input lines from a stack of open script files and then from the console, and builds a
 * HumanBeing by prompting for one field at a time. readLine drains the most recently added script
 * first, closes each script at end of file and falls back to the one below it. The console is read
 * only when no scripts remain. Because ask goes through readLine, model fields can also come from
 * a script.
 */
package input

import java.io.BufferedReader
import java.io.File
import java.io.IOException

import models.Car
import models.Coordinates
import models.HumanBeing
import models.WeaponType

class IOManager(private val console: BufferedReader = System.`in`.bufferedReader()) {
    private val scripts = ArrayDeque<BufferedReader>()

    fun addScriptScanner(path: String) {
        try {
            scripts.addLast(File(path).bufferedReader())
        } catch (e: IOException) {
            println("[Ошибка] Не удалось открыть файл: $path")
        }
    }

    fun readLine(): String? {
        while (scripts.isNotEmpty()) {
            // A non-null line is returned at once, and the script stays open for the next call.
            scripts.last().readLine()?.let { return it }
            scripts.removeLast().close()
        }
        return console.readLine()
    }

    fun readHumanBeing(): HumanBeing = HumanBeing(
        ask("name") { it },
        Coordinates(ask("coordinates.x") { it.toLong() }, ask("coordinates.y") { it.toInt() }),
        Car(ask("car.cool (true/false)") { it.toBooleanStrict() }),
        ask("weaponType (${WeaponType.entries.joinToString()})") { WeaponType.valueOf(it) }
    )

    private fun <T> ask(field: String, parse: (String) -> T): T {
        while (true) {
            print("Введите $field: ")
            // End of all input throws an error instead of prompting forever.
            val line = readLine() ?: error("[Ошибка] Ввод закончился")
            try {
                return parse(line.trim())
            } catch (e: IllegalArgumentException) {
                println("[!] Неверное значение, повторите ввод")
            }
        }
    }
}
