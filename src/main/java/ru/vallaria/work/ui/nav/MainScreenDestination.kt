/*
 * Another argument-free serializable destination object under the sealed AppDestination type.
 */
package ru.vallaria.work.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data object MainScreenDestination : AppDestination
