/*
 * Turns the repository's Boolean credential check into a Result<Unit>: false becomes a failure,
 * and a repository failure passes through unchanged.
 */
package ru.vallaria.work.domain.auth

import ru.vallaria.work.data.repo.AuthRepository

class CheckAndSaveAuthDataUseCase(private val repository: AuthRepository) {

    suspend operator fun invoke(textLogin:String,textPassword:String): Result<Unit> {
        val data = repository.checkAndSave(textLogin, textPassword)
        return if (data.isSuccess){
            runCatching {
                if (data.getOrThrow()){
                    Unit
                }
                else{
                    // A false from the repository becomes an IllegalStateException, which
                    // runCatching captures.
                    error("Login or password is incorrect")
                }
            }
        }
        else data.exceptionOrNull().let{
            Result.failure(it!!)
        }
    }
}
