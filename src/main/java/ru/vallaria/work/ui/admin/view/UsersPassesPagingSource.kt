/*
 * Loads pages of pass records for one login through the injected suspend request, which takes a
 * zero-based page index, page size and login. load maps a successful Result to a Page with
 * neighbouring keys and a failure to LoadResult.Error. getRefreshKey picks the page to restart
 * from after invalidation.
 */
package ru.vallaria.work.ui.admin.view

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.vallaria.work.domain.entities.PassEntity

/**
 * Пагинация списка посещений
 */
class UsersPassesPagingSource(
    private val request: suspend (Int, Int, String) -> Result<List<PassEntity>>,
    private val login: String
) : PagingSource<Int, PassEntity>() {

    override fun getRefreshKey(state: PagingState<Int, PassEntity>): Int? { // Ключ страницы, ближайшей к позиции якоря
        // Rebuilds the closest page's own key from its neighbours: prevKey 2 gives 3, and with no
        // prevKey, nextKey 1 gives 0. Returns null when there is no anchor.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PassEntity> { // Когда попадаем на страницу
        // A null key means the first load, which starts at page 0.
        val page = params.key ?: 0
        // A page shorter than loadSize is treated as the last. With loadSize 20, a full page 3
        // gives nextKey 4, but 7 items give null. Page 0 gets no prevKey.
        return request(page, params.loadSize, login)
            .fold(
                onSuccess = {
                    val prevKey = if (page - 1 >= 0) page - 1 else null
                    val nextKey = if (it.size == params.loadSize) page + 1 else null
                    LoadResult.Page(data = it, prevKey = prevKey, nextKey = nextKey)
                },
                onFailure = {
                    LoadResult.Error(it)
                }
            )
    }
}
