/*
 * Declares the employee HTTP endpoints as Retrofit POST calls, each carrying the token in the
 * Authorization header.
 */
package ru.vallaria.work.data.network.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import ru.vallaria.work.data.dto.Code;
import ru.vallaria.work.data.dto.EmployeeDataDto;

public interface EmployeeApi {

    @POST("/api/employee/auth")
    Call<Void> auth(
            @Header("Authorization") String token
    );

    /**
     * The Retrofit converter serializes the Code object into the request body.
     */
    @POST("/api/employee/open")
    Call<Void> open(
            @Header("Authorization") String token,
            @Body Code code
    );

    @POST("/api/employee/info")
    Call<EmployeeDataDto> info(
            @Header("Authorization") String token
    );
}
