/*
 * Wraps each AdminApi endpoint in an asynchronous method that turns the Retrofit outcome into a
 * Status and hands it to the caller's Consumer. One shared instance from getInstance holds the
 * AdminApi built by RetrofitFactory. Every method enqueues its call. On any HTTP response it
 * passes the status code and body with no error. On a transport failure it passes -1, no body and
 * the Throwable. A non-2xx response still comes through onResponse, so callers must check the
 * code.
 */
package ru.vallaria.work.data.repository;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.data.dto.EntryDto;
import ru.vallaria.work.data.network.RetrofitFactory;
import ru.vallaria.work.data.network.api.AdminApi;
import ru.vallaria.work.domain.admin.AdminRepository;
import ru.vallaria.work.domain.entities.Status;

public class AdminRepositoryImpl implements AdminRepository {

    /**
     * Shared instance, created by the first getInstance call and reused after that.
     */
    private static AdminRepositoryImpl INSTANCE = null;

    public static AdminRepositoryImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdminRepositoryImpl();
        }
        return INSTANCE;
    }

    /**
     * Built once, when the instance is constructed, so every method of the shared instance uses
     * the same AdminApi.
     */
    private AdminApi adminApi = RetrofitFactory.getInstance().getAdminApi();

    @Override
    public void amIAdmin(
            String jwt,
            Consumer<Status<Void>> callback
    ) {
        // enqueue returns at once and the callback runs later on Retrofit's callback executor.
        // Callers therefore get the result asynchronously and cannot expect it when this method
        // returns.
        adminApi.amIAdmin(jwt).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // A Void body is always null here, so the HTTP code is the only answer the caller
                // gets.
                callback.accept(new Status<>(
                        response.code(),
                        response.body(),
                        null
                ));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                // -1 is not an HTTP code, so it marks a request that never got a response, such as
                // a dropped connection. The Throwable says why.
                callback.accept(new Status<>(
                        -1,
                        null,
                        throwable
                ));
            }
        });
    }

    @Override
    public void getEmployeeInfo(String jwt, String login, Consumer<Status<EmployeeDataDto>> callback) {
        adminApi.getEmployeeInfo(jwt, login).enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    @NonNull Call<EmployeeDataDto> call,
                    @NonNull Response<EmployeeDataDto> response) {
                // Retrofit gives a null body for an unsuccessful response, so a 404 arrives as
                // Status(404, null, null) rather than as an error.
                callback.accept(new Status<>(
                        response.code(), response.body(), null
                ));
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDataDto> call, @NonNull Throwable throwable) {
                callback.accept(new Status<>(
                        -1, null, throwable
                ));
            }
        });
    }

    @Override
    public void setBlockCondition(String jwt, String login, Boolean block, Consumer<Status<Void>> callback) {
        // block is passed straight into the query; see AdminApi for what happens when it is null.
        adminApi.setBlockCondition(jwt, login, block).enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    @NonNull Call<Void> call,
                    @NonNull Response<Void> response) {
                callback.accept(new Status<>(
                        response.code(),
                        response.body(),
                        null
                ));
            }

            @Override
            public void onFailure(
                    @NonNull Call<Void> call,
                    @NonNull Throwable throwable) {
                callback.accept(new Status<>(
                        -1,
                        null,
                        throwable
                ));
            }
        });
    }

    @Override
    public void getEmployeeEntryList(String jwt, String login, Consumer<Status<List<EntryDto>>> callback) {
        // A successful response may still carry an empty list, and callers receive the list
        // exactly as the converter parsed it.
        adminApi.getEmployeeEntry(jwt, login).enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    @NonNull Call<List<EntryDto>> call,
                    @NonNull Response<List<EntryDto>> response) {
                callback.accept(new Status<>(
                        response.code(), response.body(), null
                ));
            }

            @Override
            public void onFailure(@NonNull Call<List<EntryDto>> call, @NonNull Throwable throwable) {
                callback.accept(new Status<>(
                        -1, null, throwable
                ));
            }
        });
    }

    @Override
    public void isEmployeeBlock(String jwt, String login, Consumer<Status<Boolean>> callback) {
        // The Boolean body is null on a non-2xx code, so unboxing it without checking the code
        // first would throw NullPointerException.
        adminApi.isEmployeeBlock(jwt, login).enqueue(new Callback<>() {
            @Override
            public void onResponse(
                    @NonNull Call<Boolean> call,
                    @NonNull Response<Boolean> response) {
                callback.accept(new Status<>(
                        response.code(),
                        response.body(),
                        null
                ));
            }

            @Override
            public void onFailure(
                    @NonNull Call<Boolean> call,
                    @NonNull Throwable throwable) {
                callback.accept(new Status<>(
                        -1,
                        null,
                        throwable
                ));
            }
        });
    }
}
