/*
 * Wraps four GET calls to the server's user and authority endpoints. Each call runs on the IO
 * dispatcher inside runCatching, so network and parsing exceptions come back as a failed Result
 * instead of being thrown. All calls share KtorClient.client, and those that take a token send it
 * as the Authorization header exactly as passed, with no prefix added. The calls need no
 * particular order.
 */
package ru.vallaria.work.data.network

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.core.Constants
import ru.vallaria.work.data.dto.UserDto

object UserNetworkDataSource {

    suspend fun isUserExist(login: String): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val client = KtorClient.client
            val response = client.get("${Constants.SERVER_ADDRESS}/api/users/username/$login")

            // Any status other than 200 gives success(false), including other 2xx codes and 404;
            // only an exception gives a failed Result.
            return@runCatching response.status == HttpStatusCode.OK
        }
    }

    suspend fun login(token: String): Result<UserDto> = withContext(Dispatchers.IO) {
        runCatching {
            val client = KtorClient.client
            val response = client.get("${Constants.SERVER_ADDRESS}/api/users/login") {
                headers {
                    append(HttpHeaders.Authorization, token)
                }
            }

            // A non-200 status reaches error(), which runCatching turns into a failed Result
            // holding an IllegalStateException with the status text.
            when (response.status) {
                HttpStatusCode.OK -> return@runCatching response.body<UserDto>()
                else -> error("Status ${response.status}")
            }
        }
    }

    suspend fun isRoleHasAdminPermissions(
        roleId: Int,
        token: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val client = KtorClient.client
            val response = client.get("${Constants.SERVER_ADDRESS}/api/authority/$roleId") {
                headers {
                    append(HttpHeaders.Authorization, token)
                }
            }

            // A 401 from a rejected token also gives success(false), the same result as a role
            // without admin rights.
            return@runCatching response.status == HttpStatusCode.OK
        }
    }

    suspend fun getUserByLogin(login: String, token: String): Result<UserDto> = withContext(Dispatchers.IO) {
        runCatching {
            val client = KtorClient.client
            val response = client.get("${Constants.SERVER_ADDRESS}/api/users/get?username=$login") {
                headers {
                    append(HttpHeaders.Authorization, token)
                }
            }

            // The same status handling as login: the body is parsed only on 200.
            when (response.status) {
                HttpStatusCode.OK -> return@runCatching response.body<UserDto>()
                else -> error("Status ${response.status}")
            }
        }
    }
}
