/*
 * Wraps HTTP calls to a booking server, with each call built from a user code or login placed in
 * the URL path. All four suspend functions switch to Dispatchers.IO and share one lazily created
 * Ktor client. They turn exceptions and unexpected statuses into Result.failure, so callers never
 * get a thrown error. Calls share no state apart from the client and need no set order.
 */
package ru.vallaria.work.data.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import ru.vallaria.work.data.dto.BookRequestDto
import ru.vallaria.work.data.dto.PlaceDto
import ru.vallaria.work.data.dto.UserDto

object NetworkDataSource {

    /**
     * Created on first use. Lenient parsing and ignoreUnknownKeys let extra or loosely formatted
     * server fields pass without failing deserialization.
     */
    private val client by lazy {
        HttpClient(CIO) {
            install(ContentNegotiation) {
                json(
                    json = Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                        explicitNulls = true
                        encodeDefaults = true
                    }
                )
            }
        }
    }

    /**
     * Only a 200 status yields true. Any other status still returns success(false), and only
     * transport or other exceptions become failure.
     */
    suspend fun checkAuth(login: String, password: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                client.request {
                    url(getUrl(login, "/auth"))
                    method = HttpMethod.Post
                    // The password goes as the raw request body, with no JSON content type set.
                    setBody(password)
                }.let {
                    Result.success(it.status == HttpStatusCode.OK)
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    suspend fun getInfo(code: String): Result<UserDto> {
        return withContext(Dispatchers.IO) {
            try {
                println("!!!!!!!!!!!!!! getInfo")
                client.request {
                    url(getUrl(code, "/info"))
                    method = HttpMethod.Get
                }.let {
                    // A non-OK status is thrown inside the try so it becomes a failure whose
                    // message is the server's response text.
                    if (it.status == HttpStatusCode.OK) {
                        val r = it.bodyAsText()
                        println("!!!!!!!!!!!!!! getInfo OK $r")
                        Result.success(it.body<UserDto>())
                    } else {
                        println("!!!!!!!!!!!!!! getInfo ERROR ${it.bodyAsText()}")
                        throw  IllegalStateException(it.bodyAsText())
                    }
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    suspend fun getBooking(code: String): Result<Map<String, List<PlaceDto>>> {
        return withContext(Dispatchers.IO) {
            try {
                client.request {
                    url(getUrl(code, "/booking"))
                    method = HttpMethod.Get
                }.let {
                    if (it.status == HttpStatusCode.OK) {
                        // Deserialized as a map from string keys to lists of places. An empty JSON
                        // object gives an empty map.
                        Result.success(it.body<Map<String, List<PlaceDto>>>())
                    } else {
                        throw IllegalStateException(it.bodyAsText())
                    }
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    suspend fun addBook(code: String, data: BookRequestDto): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                client.request {
                    url(getUrl(code, "/book"))
                    // The JSON content type lets ContentNegotiation serialize the BookRequestDto
                    // body.
                    contentType(ContentType.Application.Json)
                    setBody(data)
                    this.method = HttpMethod.Post
                }.let {
                    // 201 means the booking was made and 409 means it was refused. Both are
                    // successful results, and any other status becomes a failure.
                    val result = when (it.status) {
                        HttpStatusCode.Created -> {
                            true
                        }
                        HttpStatusCode.Conflict -> {
                            false
                        }
                        else -> {
                            throw IllegalStateException(it.bodyAsText())
                        }
                    }
                    Result.success(result)
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    /**
     * The code is path-encoded before the suffix is appended. For example, code "a b" with "/info"
     * yields ".../api/a%20b/info".
     */
    private fun getUrl(code: String, targetUrl: String) = "http://10.0.0.14:49183/api/${code.encodeURLPathPart()}$targetUrl"
}
