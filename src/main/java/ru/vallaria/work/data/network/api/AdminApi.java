/*
 * Declares the admin HTTP endpoints as Retrofit calls. Every method is a POST that sends the
 * caller's token in the Authorization header and returns a Call that has not started yet.
 * AdminRepositoryImpl runs each of these calls with enqueue.
 */
package ru.vallaria.work.data.network.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.data.dto.EntryDto;

public interface AdminApi {

    @POST("/api/admin/am-i-admin")
    Call<Void> amIAdmin(@Header("Authorization") String token);

    @POST("/api/admin/panel/get-employee-info")
    Call<EmployeeDataDto> getEmployeeInfo(
            @Header("Authorization") String token,
            @Query("employee-login") String employeeLogin
    );

    @POST("/api/admin/panel/is-employee-blocked")
    Call<Boolean> isEmployeeBlock(
            @Header("Authorization") String token,
            @Query("employee-login") String employeeLogin
    );


    /**
     * Both values travel as query parameters, and the POST body stays empty. Retrofit drops a
     * query parameter whose value is null, so a null blockCondition is not sent at all.
     */
    @POST("/api/admin/panel/set-block-condition")
    Call<Void> setBlockCondition(
            @Header("Authorization") String token,
            @Query("employee-login") String employeeLogin,
            @Query("block-condition") Boolean blockCondition
    );

    @POST("/api/admin/panel/get-employee-entry-list")
    Call<List<EntryDto>> getEmployeeEntry(
            @Header("Authorization") String token,
            @Query("employee-login") String employeeLogin
    );
}
