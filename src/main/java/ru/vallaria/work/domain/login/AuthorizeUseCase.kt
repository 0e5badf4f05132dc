/*
 * Forwards the token to the repository's authorize call and returns its Result unchanged.
 */
package ru.vallaria.work.domain.login

class AuthorizeUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke(token: String): Result<Unit> {
        return repository.authorize(token)
    }
}
