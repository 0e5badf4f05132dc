/*
 * Builds one process-wide HttpClient on the CIO engine, created on first access to client and then
 * reused by the network data sources. It decodes JSON leniently, logs every exchange to Logcat
 * under the KTOR_CLIENT tag, and sets a JSON content type on each request by default.
 */
package ru.vallaria.work.data.network

import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object KtorClient {

    /**
     * By default, lazy initializes under synchronization, so callers that arrive together on first
     * use still share a single client.
     */
    val client: HttpClient by lazy {
        HttpClient(CIO) {
            install(ContentNegotiation) {
                json(Json {
                    isLenient = true
                    // Response fields that the models don't declare are skipped instead of failing
                    // decoding.
                    ignoreUnknownKeys = true
                })
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        Log.d("KTOR_CLIENT", message)
                    }
                }
                // ALL also logs headers and bodies, which is why the Authorization header is
                // sanitized below.
                level = LogLevel.ALL
                // Keep auth tokens out of the log output
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            defaultRequest {
                contentType(ContentType.Application.Json)
            }
        }
    }
}
