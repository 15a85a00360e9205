/*
 * Declares a serializable data model that holds one boolean flag, cool.
 */
package models

import kotlinx.serialization.Serializable

@Serializable data class Car(val cool: Boolean)
