/*
 * Holds one pass decoded from JSON: its localDateTime string and an optional terminal.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassDto(
    @SerialName("localDateTime") val time: String?,
    val terminal: TerminalDto?
)
