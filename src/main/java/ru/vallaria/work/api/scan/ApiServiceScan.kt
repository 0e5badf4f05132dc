/*
 * Declares a Retrofit POST that sends a CodeJson body to a login-specific path and returns no
 * body.
 */
package ru.vallaria.work.api.scan

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServiceScan {
    @POST("api/user/add/{login}")
    fun open(
        @Path("login") login: String,
        @Body data:CodeJson
    ): Call<Void>
}
