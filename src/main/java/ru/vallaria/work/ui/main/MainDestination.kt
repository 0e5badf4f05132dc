/*
 * Serializable singleton that serves as a type-safe key for the main navigation route.
 */
package ru.vallaria.work.ui.main

import kotlinx.serialization.Serializable

@Serializable
object MainDestination
