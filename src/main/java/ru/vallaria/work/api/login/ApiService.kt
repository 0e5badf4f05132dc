/*
 * Login check: a GET to api/{login}/info with an Authorization header, reading only the status
 * because the body type is Void.
 */
package ru.vallaria.work.api.login

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiService {
    @GET("api/{login}/info")
    fun authenticate(@Path("login") login: String, @Header("Authorization") authHeader: String): Call<Void>
}
