/*
 * Loads pages of passes from the network with the stored token, either the current ones or those
 * of a given login. Each successful list of pass DTOs is turned into domain entities, and
 * incomplete DTOs are dropped. Failures pass through unchanged.
 */
package ru.vallaria.work.data

import ru.vallaria.work.data.dto.PassDto
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.network.PassNetworkDataSource
import ru.vallaria.work.domain.entities.PassEntity
import ru.vallaria.work.domain.passes.PassRepository

class PassRepositoryImpl(
    private val networkDataSource: PassNetworkDataSource,
    private val credentialsLocalDataSource: CredentialsLocalDataSource,
) : PassRepository {
    override suspend fun getCurrentPasses(pageNum: Int, pageSize: Int): Result<List<PassEntity>> {
        val passesDto = networkDataSource.getCurrentPasses(
            pageNum,
            pageSize,
            credentialsLocalDataSource.getToken()
        )
        return passesDto.map()
    }

    override suspend fun getUsersPasses(
        pageNum: Int,
        pageSize: Int,
        login: String
    ): Result<List<PassEntity>> {
        // The repository takes the login last, but the network source expects it first.
        return networkDataSource
            .getUsersPasses(
                login,
                pageNum,
                pageSize,
                credentialsLocalDataSource.getToken()
            )
            .map()
    }

    // Passes with missing terminal, type, name or time are skipped.
    private fun Result<List<PassDto>>.map(): Result<List<PassEntity>> {
        // On success the list is mapped. On failure the original exception is kept, so callers see
        // the network error as is.
        if (this.isSuccess) {
            return Result.success(this.getOrThrow().mapNotNull {
                // These checks let Kotlin smart-cast the nullable fields. For example, five DTOs
                // where one lacks a terminal name yield four entities.
                if (it.terminal != null && it.terminal.type != null && it.terminal.name != null && it.time != null) {
                    PassEntity(
                        type = it.terminal.type,
                        terminalName = it.terminal.name,
                        time = it.time
                    )
                } else {
                    null
                }
            })
        } else {
            // A failed Result always holds an exception, so this !! cannot throw.
            return Result.failure(this.exceptionOrNull()!!)
        }
    }
}
