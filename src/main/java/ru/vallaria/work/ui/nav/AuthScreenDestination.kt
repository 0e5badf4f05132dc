/*
 * Argument-free serializable singleton destination, implementing the sealed AppDestination type.
 */
package ru.vallaria.work.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data object AuthScreenDestination : AppDestination
