/*
 * Callable like a function; passes credentials unchanged to AuthRepo and returns its Result.
 */
package ru.vallaria.work.domain.auth

import ru.vallaria.work.data.user.UserDto

class LoginUseCase(
    private val authRepo: AuthRepo
) {
    suspend operator fun invoke(login: String, password: String): Result<UserDto> = authRepo.login(login, password)
}
