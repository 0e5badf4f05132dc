/*
 * Wraps the HTTP calls for one login: fetching user info and the entrance list, and sending PATCH
 * requests that open with a code, block, or unblock. Each method switches to Dispatchers.IO, adds
 * the Authorization header and wraps the outcome in a Result through runCatching. Only status 200
 * is decoded, and any other status becomes a failed Result. The class holds no state, and the
 * token is read again on every call.
 */
package ru.vallaria.work.data.user

import android.util.Log
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.data.auth.AuthStorageDataSource
import ru.vallaria.work.data.auth.Network

class UserNetworkDataSource {
    /**
     * The URL is built by string interpolation, so a login of "ivan" requests .../api/ivan/info.
     */
    suspend fun getUser(login: String): Result<UserDto> = withContext(Dispatchers.IO) {
        runCatching {

            val response =
                Network.client.get("http://10.6.66.79:8080/api/${login}/info") {
                    // The stored token is sent as the header value exactly as it is, so any scheme
                    // prefix must already be part of the stored string.
                    header(HttpHeaders.Authorization, AuthStorageDataSource.token)
                }

            Log.d("tututuut", response.status.toString())

            if (response.status == HttpStatusCode.OK) {
                // The body is read once as text for logging and then a second time to decode it
                // into UserDto.
                Log.d("result", response.bodyAsText())
                response.body<UserDto>()
            } else {
                // Any status other than 200, even another 2xx such as 204, becomes a failed Result
                // whose message carries the status.
                throw IllegalStateException("Status ${response.status}")
            }
        }
    }

    suspend fun getEntrancesList(login: String): Result<List<EntranceDto>> = withContext(Dispatchers.IO) {
        runCatching {

            val response =
                Network.client.get("http://10.6.66.79:8080/api/${login}/entrances") {
                    header(HttpHeaders.Authorization, AuthStorageDataSource.token)
                }

            Log.d("serverCode", response.status.toString())

            if (response.status == HttpStatusCode.OK) {
                Log.d("result", response.bodyAsText())
                // A JSON empty array decodes to an empty list and still counts as success.
                response.body<List<EntranceDto>>()
            } else {
                throw IllegalStateException("Status ${response.status}")
            }
        }
    }

    suspend fun enter(value: String, login: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {

                val response =
                    Network.client.patch("http://10.6.66.79:8080/api/$login/open") {
                        header(HttpHeaders.Authorization, AuthStorageDataSource.token)
                        header(HttpHeaders.ContentType, "application/json")
                        // The code is wrapped in CodeDto and serialized as JSON, matching the
                        // explicit Content-Type header above.
                        setBody(CodeDto(value))
                    }

                Log.d("result", response.status.toString())

                if (response.status == HttpStatusCode.OK) {
                    // A 200 response carrying false is still a successful Result, so callers must
                    // check the value as well as isSuccess.
                    response.body<Boolean>()
                } else {
                    throw IllegalStateException("Status ${response.status}")
                }
            }
        }

    suspend fun block(login: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {

                val response =
                    Network.client.patch("http://10.6.66.79:8080/api/$login/block") {
                        // Block and unblock send no body, so only the login in the path and the
                        // token identify the request.
                        header(HttpHeaders.Authorization, AuthStorageDataSource.token)
                    }

                Log.d("result", response.status.toString())

                if (response.status == HttpStatusCode.OK) {
                    response.body<Boolean>()
                } else {
                    throw IllegalStateException("Status ${response.status}")
                }
            }
        }

    suspend fun unBlock(login: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {

                val response =
                    Network.client.patch("http://10.6.66.79:8080/api/$login/unblock") {
                        header(HttpHeaders.Authorization, AuthStorageDataSource.token)
                    }

                Log.d("result", response.status.toString())

                if (response.status == HttpStatusCode.OK) {
                    response.body<Boolean>()
                } else {
                    throw IllegalStateException("Status ${response.status}")
                }
            }
        }
}
