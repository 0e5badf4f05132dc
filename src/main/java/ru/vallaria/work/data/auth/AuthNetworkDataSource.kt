/*
 * Runs the login request on the IO dispatcher and wraps the outcome in a Result, so network,
 * status and parsing errors reach the caller as failures, not exceptions.
 */
package ru.vallaria.work.data.auth

import android.util.Log
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.data.user.UserDto

object AuthNetworkDataSource {
    suspend fun login(token: String):Result<UserDto> = withContext(Dispatchers.IO) {
        try {
            val result = Network.client.get("http://10.6.66.79:8080/api/login") {
                header(HttpHeaders.Authorization, token)
            }
            Log.d("result",result.status.toString())
            // Calling error here throws inside the try, so a 401 becomes a failure through the
            // catch; any other status goes on to body parsing.
            if(result.status == HttpStatusCode.Unauthorized) error("Неверный email или пароль")
            Result.success(result.body<UserDto>())
        } catch (e:Throwable) {
            Result.failure(e)
        }
    }
}
