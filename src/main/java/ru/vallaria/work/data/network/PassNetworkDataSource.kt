/*
 * Fetches pages of pass records from the server through the shared Ktor client, either the current
 * passes or those of one login. Each call builds a GET request with the caller's token as the
 * Authorization header and runs it on the IO dispatcher. The outcome comes back as a Result: an OK
 * status yields the decoded PassDto list, and any other status or thrown error becomes a failure.
 */
package ru.vallaria.work.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodeURLParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.core.Constants
import ru.vallaria.work.data.dto.PassDto

object PassNetworkDataSource {

    private val client = KtorClient.client

    suspend fun getCurrentPasses(pageNum: Int, pageSize: Int, token: String): Result<List<PassDto>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val builder = HttpRequestBuilder().apply {
                    // The paging parameters here are named page and size, unlike pageNum and
                    // pageSize in getUsersPasses.
                    url("${Constants.SERVER_ADDRESS}/api/passes/paginated/?page=${pageNum}&size=${pageSize}")
                    headers {
                        // The token is sent exactly as given, with no scheme prefix added, so the
                        // caller must pass the full header value.
                        append(HttpHeaders.Authorization, token)
                    }
                    method = HttpMethod.Get
                }

                val response: HttpResponse = HttpStatement(builder, client).execute()
                when (response.status) {
                    HttpStatusCode.OK -> {
                        response.body()
                    }
                    else -> {
                        // Throwing inside runCatching turns a non-OK status, such as 401, into a
                        // Result.failure whose message is the status text.
                        throw IllegalStateException(response.status.toString())
                    }
                }
            }
        }
    }

    suspend fun getUsersPasses(login: String, pageNum: Int, pageSize: Int, token: String): Result<List<PassDto>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val builder = HttpRequestBuilder().apply {
                    // The login is URL-encoded so that characters such as & or spaces cannot split
                    // the query string.
                    url("${Constants.SERVER_ADDRESS}/api/passes?login=${login.encodeURLParameter()}&pageNum=${pageNum}&pageSize=${pageSize}")
                    headers {
                        append(HttpHeaders.Authorization, token)
                    }
                    method = HttpMethod.Get
                }
                val response: HttpResponse = HttpStatement(builder, client).execute()
                when (response.status) {
                    HttpStatusCode.OK -> {
                        return@runCatching response.body()
                    }
                    else -> {
                        throw IllegalStateException("Status ${response.status}")
                    }
                }
            }
        }
    }
}
