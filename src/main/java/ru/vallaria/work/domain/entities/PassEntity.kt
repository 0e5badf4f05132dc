/*
 * Immutable pass record holding its type, terminal name and time as text.
 */
package ru.vallaria.work.domain.entities

data class PassEntity(
    val type: String,
    val terminalName: String,
    val time: String
)
