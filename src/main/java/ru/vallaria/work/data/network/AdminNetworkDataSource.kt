/*
 * Sends admin block and unblock requests as PATCH calls through the shared Ktor client, passing
 * the login as the username query parameter and the token as the Authorization header. Each call
 * runs on the IO dispatcher and wraps everything in runCatching, so a network exception and a
 * non-200 status both come back as a failed Result rather than being thrown.
 */
package ru.vallaria.work.data.network

import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.core.Constants

object AdminNetworkDataSource {

    private val client = KtorClient.client

    suspend fun blockUser(login: String, token: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response = client.patch("${Constants.SERVER_ADDRESS}/api/users/block") {
                    parameter("username", login)
                    // The token goes into the header unchanged, so any scheme prefix must already
                    // be part of it.
                    header(HttpHeaders.Authorization, token)
                }
                // Only exactly 200 counts as success; a 204 reply, for example, becomes a failure
                // whose message is "Status 204 No Content".
                if (response.status == HttpStatusCode.OK) {
                    Unit
                } else {
                    throw IllegalStateException("Status ${response.status}")
                }
            }
        }
    }

    /**
     * Same flow as blockUser, aimed at the unblock path.
     */
    suspend fun unblockUser(login: String, token: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response = client.patch("${Constants.SERVER_ADDRESS}/api/users/unblock") {
                    parameter("username", login)
                    header(HttpHeaders.Authorization, token)
                }
                if (response.status == HttpStatusCode.OK) {
                    Unit
                } else {
                    throw IllegalStateException("Status ${response.status}")
                }
            }
        }
    }
}
