/*
 * Adapts a network data source to the user repository: user data and entrance lists are mapped
 * from transfer objects to domain entities, while enter, block and unblock results pass through
 * unchanged. Failures keep the data source's exception instead of being thrown.
 */
package ru.vallaria.work.data.user

import ru.vallaria.work.domain.user.EntranceEntity
import ru.vallaria.work.domain.user.UserEntity
import ru.vallaria.work.domain.user.UserRepo

class UserRepoImpl(
    private val userNetworkDataSource: UserNetworkDataSource,
) : UserRepo {

    override suspend fun getUser(login: String): Result<UserEntity> {
        val userResult = userNetworkDataSource.getUser(login)
        return if (userResult.isSuccess) {
            val userDto = userResult.getOrThrow()
            // The login passed in is used rather than one from the response; a missing id becomes
            // -1 and a missing avatar URL or last entry an empty string.
            Result.success(
                UserEntity(
                    id = userDto.id ?: -1L,
                    login = login,
                    name = userDto.name,
                    avatarUrl = userDto.avatarUrl ?: "",
                    position = userDto.position,
                    lastEntry = userDto.lastEntry ?: "",
                    access = userDto.access,
                    authorities = userDto.authorities,
                )
            )
        } else {
            // A result that is not a success always holds an exception, so the non-null assertion
            // cannot fail here.
            Result.failure(userResult.exceptionOrNull()!!)
        }
    }

    override suspend fun getEntrancesList(login: String): Result<List<EntranceEntity>> {
        val entrancesResult = userNetworkDataSource.getEntrancesList(login)
        return if (entrancesResult.isSuccess) {
            Result.success(
                entrancesResult.getOrThrow().map { it.toEntity() }
            )
        } else {
            Result.failure(entrancesResult.exceptionOrNull()!!)
        }
    }

    override suspend fun enter(value: String, login: String): Result<Boolean> {
        return userNetworkDataSource.enter(value, login)
    }

    override suspend fun block(login: String): Result<Boolean> {
        return userNetworkDataSource.block(login)
    }

    override suspend fun unblock(login: String): Result<Boolean> {
        return userNetworkDataSource.unBlock(login)
    }


    /**
     * Declared inside the class, so only its members can use this mapping; every field is copied
     * unchanged.
     */
    fun EntranceDto.toEntity() = EntranceEntity(
        login = login,
        name = name,
        enteredAt = enteredAt,
        enterType = enterType,
    )

}
