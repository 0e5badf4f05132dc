/*
 * Serializable place record with an id and a place string, either of which may be null.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlaceDto(
    val id       : String?,
    val place    : String?,
)
