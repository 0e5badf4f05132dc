/*
 * Holds the text of one scanned QR code as a value.
 */
package ru.vallaria.work.domain.entities

data class QrEntity(
    val code: String
)
