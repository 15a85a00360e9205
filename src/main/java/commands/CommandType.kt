/*
 * Two command categories; each command shown here declares SIMPLE.
 */
package commands

enum class CommandType {
    SIMPLE,
    MODEL
}
