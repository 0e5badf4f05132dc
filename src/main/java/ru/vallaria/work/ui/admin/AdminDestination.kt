/*
 * Serializable singleton that serves as a type-safe key for the admin navigation route.
 */
package ru.vallaria.work.ui.admin

import kotlinx.serialization.Serializable

@Serializable
object AdminDestination
