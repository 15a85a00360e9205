/*
 * Declares a serializable coordinate pair whose x is a Long and y an Int.
 */
package models

import kotlinx.serialization.Serializable

@Serializable data class Coordinates(val x: Long, val y: Int)
