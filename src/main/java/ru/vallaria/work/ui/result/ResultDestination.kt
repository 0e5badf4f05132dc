/*
 * Serializable navigation route key for the scan result screen.
 */
package ru.vallaria.work.ui.result

import kotlinx.serialization.Serializable

@Serializable
data object ResultDestination
