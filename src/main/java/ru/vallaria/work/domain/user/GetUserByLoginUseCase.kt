/*
 * Passes a login to the repository lookup and returns its Result.
 */
package ru.vallaria.work.domain.user

class GetUserByLoginUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(login: String) = repository.getUserByLogin(login)
}
