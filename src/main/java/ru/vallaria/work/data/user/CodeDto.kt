package ru.vallaria.work.data.user

import kotlinx.serialization.Serializable

/**
 *  значение кода (вспомогательный класс)
 */
@Serializable
data class CodeDto(
    val value: String
)
