/*
 * Stores a Basic token built from the credentials, sends it to the server, and then caches the
 * returned user on success or wipes stored state on failure.
 */
package ru.vallaria.work.data.auth

import ru.vallaria.work.data.user.UserDto
import ru.vallaria.work.domain.auth.AuthRepo

class AuthRepoImpl(
    private val authNetworkDataSource: AuthNetworkDataSource,
    private val authStorageDataSource: AuthStorageDataSource,

    ):AuthRepo {
    override suspend fun login(email: String, password: String): Result<UserDto> {
        val token = authStorageDataSource.updateToken(email, password)
        val userInfo = authNetworkDataSource.login(token)
        // This also drops the token saved just above, so failed credentials are not kept.
        if(userInfo.exceptionOrNull() != null)authStorageDataSource.clear()
        if(userInfo.isSuccess) authStorageDataSource.updateUserInfo(userInfo)

        return userInfo
    }
}
