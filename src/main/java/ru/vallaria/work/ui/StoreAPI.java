/*
 * Declares a second set of Retrofit calls under api/{login}. Unlike UserApi, the auth call expects
 * a Boolean body, and openDoor sends a PATCH with a Door body.
 */
package ru.vallaria.work.ui;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface StoreAPI {
    @GET("api/{login}/info")
    Call<User> informationUser(@Path("login") String login);

    @GET("api/{login}/auth")
    Call<Boolean> authenticateUser(@Path("login") String login);

    @PATCH("api/{login}/open")
    Call<Void> openDoor(@Path("login") String login, @Body Door token);
}
