/*
 * Serializable element sent from client to server and stored in the collection.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class HumanBeing(
    val name: String,
    val coordinates: Coordinates,
    val car: Car,
    val weaponType: WeaponType
)
