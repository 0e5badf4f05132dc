/*
 * Holds one user record for kotlinx.serialization, reading and writing the lastEntry property
 * under the key lastEnter.
 */
package ru.vallaria.work.data.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastEntry defaults to null, so decoding still succeeds when the lastEnter key is absent.
 */
@Serializable
data class UserDto(
    val id: Long?,
    var login: String,
    var name: String,
    var avatarUrl: String?,
    val position: String,
    @SerialName("lastEnter")
    val lastEntry: String? = null,
    val access: Boolean,
    val authorities: String
)
