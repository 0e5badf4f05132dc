/*
 * Fetches the data of the employee identified by the token through EmployeeApi.info and reports
 * the outcome to a Consumer as a Status. getInstance hands out one shared instance whose
 * EmployeeApi comes from RetrofitFactory. info enqueues the call and answers later. On a response
 * it passes the HTTP code and body, and on a failure it passes -1 and the Throwable.
 */
package ru.vallaria.work.data.repository;

import androidx.annotation.NonNull;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.data.network.RetrofitFactory;
import ru.vallaria.work.data.network.api.EmployeeApi;
import ru.vallaria.work.domain.entities.Status;
import ru.vallaria.work.domain.info.InfoRepository;

public class InfoRepositoryImpl implements InfoRepository {

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static InfoRepositoryImpl INSTANCE = null;

    public static InfoRepositoryImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InfoRepositoryImpl();
        }
        return INSTANCE;
    }

    private EmployeeApi employeeApi = RetrofitFactory.getInstance().getEmployeeApi();

    @Override
    public void info(String jwt, Consumer<Status<EmployeeDataDto>> callback) {
        // The call runs in the background, and info returns before callback is invoked.
        employeeApi.info(jwt).enqueue(new Callback<EmployeeDataDto>() {
                                          @Override
                                          public void onResponse(
                                                  @NonNull Call<EmployeeDataDto> call,
                                                  @NonNull Response<EmployeeDataDto> response) {
                                              // Any HTTP response lands here, errors included. A
                                              // 401 gives Status(401, null, null), because
                                              // Retrofit leaves the body null on non-2xx codes.
                                              callback.accept(new Status<>(
                                                      response.code(),
                                                      response.body(),
                                                      null
                                              ));
                                          }

                                          @Override
                                          public void onFailure(
                                                  @NonNull Call<EmployeeDataDto> call,
                                                  @NonNull Throwable throwable) {
                                              // -1 marks that no HTTP response arrived.
                                              callback.accept(new Status<>(
                                                      -1,
                                                      null,
                                                      throwable
                                              ));
                                          }
                                      }
        );
    }
}
