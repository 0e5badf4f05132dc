/*
 * Passes the login and password unchanged to the repository and returns its Result.
 */
package ru.vallaria.work.domain.login

class LoginUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke(login: String, password: String): Result<Unit> {
        return repository.login(login, password)
    }
}
