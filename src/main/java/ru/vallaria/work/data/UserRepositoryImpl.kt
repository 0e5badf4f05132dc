/*
 * Implements both the login and user repository contracts by combining a credentials store, a
 * local user cache and a network source. Sign-in fetches a user DTO with a token, converts it to a
 * UserEntity through map, then caches it. Map makes a second network call for admin permissions
 * using the stored token, so a token must already be stored. getCurrentUser reads only the cache,
 * and logout clears both local stores.
 */
package ru.vallaria.work.data

import ru.vallaria.work.data.dto.UserDto
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.local.UserLocalDataSource
import ru.vallaria.work.data.network.UserNetworkDataSource
import ru.vallaria.work.domain.entities.UserEntity
import ru.vallaria.work.domain.login.LoginRepository
import ru.vallaria.work.domain.user.UserRepository

class UserRepositoryImpl(
    private val credentialsLocalDataSource: CredentialsLocalDataSource,
    private val userLocalDataSource: UserLocalDataSource,
    private val networkDataSource: UserNetworkDataSource
) : LoginRepository, UserRepository {

    override suspend fun login(login: String, password: String): Result<Unit> = runCatching {
        val token = credentialsLocalDataSource.updateToken(login, password)
        // error(it) turns a failure into an IllegalStateException carrying the original
        // throwable's text, which runCatching then returns as the result.
        val dto = networkDataSource.login(token).getOrElse { error(it) }
        val entity = map(dto).getOrElse { error(it) }
        userLocalDataSource.cacheData(entity)
    }

    /**
     * Unlike login, this stores no credentials and passes the original failure through unchanged.
     * Map still reads the token from credentialsLocalDataSource.
     */
    override suspend fun authorize(token: String): Result<Unit> {
        val dto = networkDataSource.login(token).getOrElse { error ->
            return Result.failure(error)
        }
        val entity = map(dto).getOrElse { error ->
            return Result.failure(error)
        }
        userLocalDataSource.cacheData(entity)
        return Result.success(Unit)
    }

    override suspend fun logout() {
        credentialsLocalDataSource.clear()
        userLocalDataSource.clear()
    }

    override suspend fun isUserExist(login: String): Result<Boolean> {
        return networkDataSource.isUserExist(login)
    }

    override suspend fun getCurrentUser(): UserEntity {
        // Throws if nothing is cached, for example before any successful sign-in or after logout.
        return userLocalDataSource.getUser()!!
    }

    private suspend fun map(userDto: UserDto): Result<UserEntity> {
        return runCatching {
            // A missing lastVisit becomes an empty string. Any other null field, or a failed role
            // check, fails the whole mapping.
            UserEntity(
                name = userDto.name ?: error("Null user name"),
                lastVisit = userDto.lastVisit ?: "",
                photoUrl = userDto.photoUrl ?: error("Null user photoUrl"),
                position = userDto.position ?: error("Null user position"),
                canEnterAdminUi = networkDataSource.isRoleHasAdminPermissions(
                    roleId = userDto.roleId ?: error("Null user roleId"),
                    token = credentialsLocalDataSource.getToken()
                ).getOrElse { error(it) },
                isCardBlocked = userDto.isCardBlocked ?: error("Null user isCardBlocked"),
            )
        }
    }

    override suspend fun getUserByLogin(login : String): Result<UserEntity> {
        return networkDataSource.getUserByLogin(login,credentialsLocalDataSource.getToken())
            .fold(
                onSuccess = { userDto -> map(userDto) },
                onFailure = { error -> Result.failure(error) }
            )
    }

}
