/*
 * Sealed marker type that the serializable destination objects implement.
 */
package ru.vallaria.work.ui.nav

sealed interface AppDestination
