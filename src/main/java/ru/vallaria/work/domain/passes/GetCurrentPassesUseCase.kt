/*
 * Fetches one page of current passes, forwarding page number and size unchanged to the repository.
 */
package ru.vallaria.work.domain.passes

import ru.vallaria.work.domain.entities.PassEntity

class GetCurrentPassesUseCase(private val repository: PassRepository) {

    suspend operator fun invoke(pageNum: Int, pageSize: Int): Result<List<PassEntity>> {
        return repository.getCurrentPasses(pageNum, pageSize)
    }
}
