/*
 * Passes through to the repository's getCode() and returns its string unchanged.
 */
package ru.vallaria.work.domain.auth

import ru.vallaria.work.data.repo.AuthRepository

class GetCodeUseCase(private val repository: AuthRepository) {
    suspend operator fun invoke(): String {
        return repository.getCode()
    }
}
