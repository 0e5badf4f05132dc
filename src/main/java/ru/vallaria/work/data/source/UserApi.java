/*
 * Declares the Retrofit calls for user data. Each method only builds a Call, which the caller must
 * enqueue or execute, and each {username} segment is filled from the matching argument.
 */
package ru.vallaria.work.data.source;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import ru.vallaria.work.data.dto.HistoryDto;
import ru.vallaria.work.data.dto.PassingDto;
import ru.vallaria.work.data.dto.UserDto;

public interface UserApi {
    @GET("api/{username}/info")
    Call<UserDto> getUserByUsername(@Path("username") String username);

    /**
     * The body is Void, so the HTTP status code alone carries the answer.
     */
    @GET("api/{username}/auth")
    Call<Void> isExistUser(@Path("username") String username);

    @GET("api/{username}/passing")
    Call<List<HistoryDto>> getAllUserHistory(@Path("username") String username);

    @GET("api/login")
    Call<Void> login();

    @GET("api/user")
    Call<List<UserDto>> getAllUsers();

    /**
     * Gson serializes the PassingDto as the JSON body, and username fills the path segment.
     */
    @POST("api/{username}/passing/new")
    Call<Void> postNewHistory(@Body PassingDto passing, @Path("username") String username);
}
