/*
 * Delegates logout to the repository and returns nothing to the caller.
 */
package ru.vallaria.work.domain.auth

import ru.vallaria.work.data.repo.AuthRepository

class LogoutUseCase(private val repository: AuthRepository) {
    suspend operator fun invoke() {
        repository.logout()
    }
}
