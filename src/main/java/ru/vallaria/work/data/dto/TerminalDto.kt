/*
 * Describes a terminal by type and name, either of which may be null.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TerminalDto(
    val type: String ?,
    val name: String?
)
