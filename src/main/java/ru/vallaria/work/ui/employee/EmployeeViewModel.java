/*
 * Fetches an employee's profile and admin state for a login and exposes them as read-only LiveData
 * backed by private mutable holders. startQuery runs InfoUseCase and checkAmIAdmin runs
 * AmIAdminUseCase, each built on a repository singleton; both turn the Status code from their
 * callback into LiveData updates that the fragment observes.
 */
package ru.vallaria.work.ui.employee;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.net.HttpURLConnection;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.data.repository.AdminRepositoryImpl;
import ru.vallaria.work.data.repository.InfoRepositoryImpl;
import ru.vallaria.work.domain.admin.AmIAdminUseCase;
import ru.vallaria.work.domain.info.InfoUseCase;

public class EmployeeViewModel extends ViewModel {
    // liveData для определения, успешно ли получены данные с сервера
    private final MutableLiveData<Boolean> mutableIsSuccessfulReceiptLiveData = new MutableLiveData<>();
    /**
     * Exposed as plain LiveData so observers can read but not write the flag.
     */
    public final LiveData<Boolean> isSuccessfulReceiptLiveData = mutableIsSuccessfulReceiptLiveData;
    // liveData для передачи информации о сотруднике
    private final MutableLiveData<EmployeeDataDto> mutableEmployeeLiveData = new MutableLiveData<>();
    public final LiveData<EmployeeDataDto> employeeLiveData = mutableEmployeeLiveData;

    /**
     * In the shown code this holder only ever receives true, on a 200 reply from the admin check.
     */
    private final MutableLiveData<Boolean> mutableAmIAdminLiveData = new MutableLiveData<>();
    public final LiveData<Boolean> amIAdminLiveData = mutableAmIAdminLiveData;

    private final InfoUseCase infoUseCase = new InfoUseCase(InfoRepositoryImpl.getInstance());
    private final AmIAdminUseCase amIAdminUseCase = new AmIAdminUseCase(AdminRepositoryImpl.getInstance());

    public void startQuery(String login) {
        // вызываем UseCase
        infoUseCase.execute(
                login,
                status -> {
                    // The DTO goes through postValue, which reaches the main thread later, while
                    // the flag uses setValue at once, so observers can see success before the
                    // profile data; setValue must be called on the main thread.
                    if (status.getStatusCode() == HttpURLConnection.HTTP_OK) {
                        mutableEmployeeLiveData.postValue(status.getValue());
                        mutableIsSuccessfulReceiptLiveData.setValue(true);
                    } else {
                        mutableIsSuccessfulReceiptLiveData.setValue(false);
                    }
                }
        );
    }

    public void checkAmIAdmin(String login) {
        // вызываем UseCase
        amIAdminUseCase.execute(
                login,
                status -> {
                    // Any non-200 reply flips the shared receipt flag to false rather than the
                    // admin stream, which hides the fragment's profile views.
                    if (status.getStatusCode() == HttpURLConnection.HTTP_OK){
                        mutableAmIAdminLiveData.setValue(true);
                    } else {
                        mutableIsSuccessfulReceiptLiveData.setValue(false);
                    }
                }
        );
    }

}
