/*
 * Sends block and unblock requests for a user login to the network source, attaching the token
 * read from the local credentials source on each call.
 */
package ru.vallaria.work.data

import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.network.AdminNetworkDataSource
import ru.vallaria.work.domain.admin.AdminRepository

class AdminRepositoryImpl(
    private val networkDataSource: AdminNetworkDataSource,
    private val credentialsLocalDataSource: CredentialsLocalDataSource
) : AdminRepository {

    override suspend fun blockUser(login: String): Result<Unit> {
        // The network result is returned unchanged, with no retry or mapping.
        return networkDataSource.blockUser(login, credentialsLocalDataSource.getToken())
    }

    override suspend fun unblockUser(login: String): Result<Unit> {
        return networkDataSource.unblockUser(login, credentialsLocalDataSource.getToken())
    }
}
