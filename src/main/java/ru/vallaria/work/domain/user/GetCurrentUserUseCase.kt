/*
 * Returns the repository's current user directly, not wrapped in a Result.
 */
package ru.vallaria.work.domain.user

class GetCurrentUserUseCase(private val repository: UserRepository) {
    suspend operator fun invoke() = repository.getCurrentUser()
}
