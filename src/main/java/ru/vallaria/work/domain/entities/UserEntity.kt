/*
 * Carries the user card's shown fields and two access flags as values.
 */
package ru.vallaria.work.domain.entities

data class UserEntity(
    val name: String,
    val lastVisit: String,
    val photoUrl: String,
    val position: String,
    val canEnterAdminUi: Boolean,
    val isCardBlocked: Boolean
)
