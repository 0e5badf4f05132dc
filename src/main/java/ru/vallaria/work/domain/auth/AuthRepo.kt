/*
 * Declares a suspending login that reports success or failure through Result.
 */
package ru.vallaria.work.domain.auth

import ru.vallaria.work.data.user.UserDto

interface AuthRepo {

    suspend fun login(login: String, password: String): Result<UserDto>

}
