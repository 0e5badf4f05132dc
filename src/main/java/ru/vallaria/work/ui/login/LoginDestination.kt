/*
 * Serializable singleton that serves as a type-safe key for the login navigation route.
 */
package ru.vallaria.work.ui.login

import kotlinx.serialization.Serializable

@Serializable
object LoginDestination
