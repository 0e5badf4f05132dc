/*
 * Carries a QR code string, serialized under the JSON key value.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QrDto(
    @SerialName("value") val code: String
)
