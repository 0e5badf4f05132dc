/*
 * Pass data source whose two queries are paged by page number and size, one also filtered by
 * login.
 */
package ru.vallaria.work.domain.passes

import ru.vallaria.work.domain.entities.PassEntity

interface PassRepository {
    suspend fun getCurrentPasses(pageNum: Int, pageSize: Int): Result<List<PassEntity>>
    suspend fun getUsersPasses(pageNum: Int, pageSize: Int, login: String): Result<List<PassEntity>>
}
