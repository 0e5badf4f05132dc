/*
 * Loads passes by calling request with a zero-based page number and the load size, then wraps its
 * Result as a Paging page or an error.
 */
package ru.vallaria.work.ui.profile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.vallaria.work.domain.entities.PassEntity

class PassesPagingSource(
  private val request: suspend (Int, Int) -> Result<List<PassEntity>>
): PagingSource<Int, PassEntity>(){
  override fun getRefreshKey(state: PagingState<Int, PassEntity>): Int? {
    // Uses the page nearest the anchor: a prevKey of 2 gives 3, otherwise a nextKey of 4 gives 3.
    return state.anchorPosition?.let { anchorPosition ->
      state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
  }
  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PassEntity> {
    val page = params.key ?: 0
    val response = request.invoke(page, params.loadSize)

    return response.fold(
      onSuccess = { pass ->
        LoadResult.Page(
          data = pass,
          // страницы нумеруются с 0
          prevKey = if (page - 1 >= 0) page - 1 else null,
          nextKey = if (pass.size == params.loadSize) page + 1 else null
        )
      },
      onFailure = { exception ->
        LoadResult.Error(exception)
      }
    )
  }
}
