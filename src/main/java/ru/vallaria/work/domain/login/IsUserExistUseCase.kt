/*
 * Asks the repository whether a login exists and returns its Result unchanged.
 */
package ru.vallaria.work.domain.login

class IsUserExistUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke(login: String): Result<Boolean> {
        return repository.isUserExist(login)
    }
}
