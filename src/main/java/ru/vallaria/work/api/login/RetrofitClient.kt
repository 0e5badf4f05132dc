/*
 * Lazily builds one Retrofit per instance, using a default OkHttp client and Gson, and creates
 * ApiService proxies from it.
 */
package ru.vallaria.work.api.login

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    private val serverAddress: String = "http://192.168.0.105:8090/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(serverAddress)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each read calls create again and returns a new proxy, though all of them share the same lazy
     * Retrofit.
     */
    val apiService: ApiService
        get() = retrofit.create(ApiService::class.java)
}
