/*
 * Serializable set of three weapon kinds, encoded by constant name.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
enum class WeaponType {
    HAMMER,
    SHOTGUN,
    BAT
}
