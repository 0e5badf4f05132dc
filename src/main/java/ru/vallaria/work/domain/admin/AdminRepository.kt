/*
 * Contract for blocking and unblocking a user by login, each reporting its outcome as a Result.
 */
package ru.vallaria.work.domain.admin

interface AdminRepository {
    suspend fun blockUser(login: String): Result<Unit>
    suspend fun unblockUser(login: String): Result<Unit>
}
