/*
 * Login contract covering account checks, password or token sign-in, and logout; every call except
 * logout returns a Result.
 */
package ru.vallaria.work.domain.login

interface LoginRepository {
    suspend fun isUserExist(login: String): Result<Boolean>
    suspend fun login(login: String, password: String): Result<Unit>
    suspend fun authorize(token: String): Result<Unit>
    suspend fun logout()
}
