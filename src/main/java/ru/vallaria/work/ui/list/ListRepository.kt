/*
 * Fetches the list for a login; a null response body becomes an empty list, and call exceptions
 * are not caught here.
 */
package ru.vallaria.work.ui.list

import javax.inject.Inject

import ru.vallaria.work.api.list.ApiServiceList
import ru.vallaria.work.api.list.ListInfo

class ListRepository @Inject constructor(
    private val apiService: ApiServiceList
) {
    suspend fun getList(login: String): List<ListInfo> {
        val response = apiService.getList(login)
        return response.body() ?: emptyList()
    }
}
