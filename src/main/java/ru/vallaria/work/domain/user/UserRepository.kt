/*
 * Supplies the current user directly and a login lookup as a Result.
 */
package ru.vallaria.work.domain.user

import ru.vallaria.work.domain.entities.UserEntity

interface UserRepository {
    suspend fun getCurrentUser(): UserEntity

    suspend fun getUserByLogin(login: String): Result<UserEntity>
}
