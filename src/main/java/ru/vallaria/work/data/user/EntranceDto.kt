package ru.vallaria.work.data.user

import kotlinx.serialization.Serializable

/**
 * запись о входе
 * @param login логин
 * @param name имя
 * @param enteredAt время
 * @param enterType тип входа
 */
@Serializable
data class EntranceDto(
    val login: String,
    var name: String,
    var enteredAt: String,
    var enterType: String
)
