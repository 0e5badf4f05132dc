/*
 * Serializable request body carrying a date string and a place id, both required and non-null.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BookRequestDto(
    val date: String,
    val placeId: String
)
