/*
 * Sends the login and code through OpenUseCase, backed by the shared repository instance, and
 * publishes whether the request succeeded as a boolean LiveData for the result screen.
 */
package ru.vallaria.work.ui.qr.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.net.HttpURLConnection;

import ru.vallaria.work.data.repository.OpenRepositoryImpl;
import ru.vallaria.work.domain.open.OpenUseCase;

public class ResultViewModel extends ViewModel {
    private final MutableLiveData<Boolean> mutableIsCorrectLiveData = new MutableLiveData<>();
    /**
     * This read-only view lets only this class publish results.
     */
    public final LiveData<Boolean> isCorrectLiveData = mutableIsCorrectLiveData;
    private final OpenUseCase openUseCase = new OpenUseCase(OpenRepositoryImpl.getInstance());

    public void startQuery(String login, Long code) {
        openUseCase.execute(login, code,
                status -> {
                    // Only HTTP 200 counts as success; any other status, e.g. 403 or 500,
                    // publishes false.
                    if (status.getStatusCode() == HttpURLConnection.HTTP_OK) mutableIsCorrectLiveData.setValue(true);
                    else mutableIsCorrectLiveData.setValue(false);
                });
    }
}
