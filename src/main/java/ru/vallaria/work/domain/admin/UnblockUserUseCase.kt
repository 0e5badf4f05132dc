/*
 * Unblocks the user with the given login, passing the repository's Result straight through.
 */
package ru.vallaria.work.domain.admin

class UnblockUserUseCase(private val repository: AdminRepository) {
    suspend operator fun invoke(login: String) = repository.unblockUser(login)
}
