/*
 * Serializable data object destination; carries no arguments, so one instance serves.
 */
package ru.vallaria.work.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data object BookScreenDestination : AppDestination
