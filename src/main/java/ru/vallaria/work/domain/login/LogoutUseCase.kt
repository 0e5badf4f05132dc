/*
 * Delegates logout to the repository; there is no Result to inspect.
 */
package ru.vallaria.work.domain.login

class LogoutUseCase(private val repository: LoginRepository) {
    suspend operator fun invoke() {
        repository.logout()
    }
}
