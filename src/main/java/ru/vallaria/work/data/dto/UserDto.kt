/*
 * Holds a user record decoded from JSON, mapping wire keys such as authority_id and username to
 * roleId and login.
 */
package ru.vallaria.work.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable without a default, so default Json settings require each key present,
 * though null values are accepted.
 */
@Serializable
data class UserDto(
    @SerialName("authority_id") val roleId: Int?,
    @SerialName("name") val name: String?,
    @SerialName("lastVisit") val lastVisit: String?,
    @SerialName("photo") val photoUrl: String?,
    @SerialName("position") val position: String?,
    @SerialName("username") val login: String?,
    @SerialName("isCardBlocked") val isCardBlocked: Boolean?,
)
