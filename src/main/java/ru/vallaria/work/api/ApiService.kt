/*
 * Declares the REST endpoints that Retrofit turns into suspend calls. Each call returns a
 * Response, so callers check the status code themselves. Only openDoor and getUserInfo take an
 * Authorization header as a parameter.
 */
package ru.vallaria.work.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @PATCH("/api/open")
    suspend fun openDoor(
        @Header("Authorization") authHeader: String,
        @Body request: OpenDoorRequest
    ): Response<Unit>

    /**
     * Retrofit URL-encodes the login and puts it into the path segment.
     */
    @GET("/api/{login}/info")
    suspend fun getUserInfo(
        @Path("login") login: String,
        @Header("Authorization") authHeader: String
    ): Response<EmployeeData>

    /**
     * Sends the login and password as query parameters. The body is Unit, so the response status
     * is the only result.
     */
    @GET("/api/auth")
    suspend fun authenticate(
        @Query("login") login: String,
        @Query("password") password: String
    ): Response<Unit>

    @GET("/api/workers")
    suspend fun getAllWorkers(): Response<List<EmployeeData>>

    @GET("/api/employee/{login}")
    suspend fun getEmployeeInfo(@Path("login") login: String): Response<EmployeeData>

    @POST("/api/employee/toggleAccess")
    suspend fun toggleAccess(@Body request: ToggleAccessRequest): Response<Unit>
}
