/*
 * Sends a QR code to the server as a JSON PATCH to the open endpoint, authorized with the caller's
 * token, on the IO dispatcher. Thrown errors and any status other than 200 come back as a failed
 * Result rather than an exception.
 */
package ru.vallaria.work.data.network

import io.ktor.client.request.headers
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.vallaria.work.core.Constants
import ru.vallaria.work.data.dto.QrDto
import ru.vallaria.work.domain.entities.QrEntity

object QrNetworkDataSource {
    /**
     * Built anew on every read, so each request uses the current server address.
     */
    private val BASE_URL get() = "${Constants.SERVER_ADDRESS}/api"

    suspend fun pushQr(qrEntity: QrEntity, token: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val response = KtorClient.client.patch("$BASE_URL/open") {
                headers {
                    append(HttpHeaders.Authorization, token)
                }
                contentType(ContentType.Application.Json)
                setBody(QrDto(qrEntity.code))
            }
            if (response.status != HttpStatusCode.OK) {
                error("Status ${response.status}")
            }
        }
    }
}
