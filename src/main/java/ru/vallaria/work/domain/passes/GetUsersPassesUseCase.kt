/*
 * Fetches one page of passes for the given login, forwarding paging values and login unchanged.
 */
package ru.vallaria.work.domain.passes

import ru.vallaria.work.domain.entities.PassEntity

class GetUsersPassesUseCase(private val repository: PassRepository) {

    suspend operator fun invoke(pageNum: Int, pageSize: Int, login: String): Result<List<PassEntity>> {
        return repository.getUsersPasses(pageNum, pageSize, login)
    }
}
