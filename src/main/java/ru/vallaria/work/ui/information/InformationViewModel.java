/*
 * Keeps the loading state for the history screen and fetches one user's history through a use case
 * built on the repository singleton. load publishes a loading State at once with setValue, then
 * getHistById calls the use case with the username set earlier. The callback publishes a finished
 * State with postValue, so it may run off the main thread. Observers of
 * stateAllUserHistoryLiveData therefore see a loading state, then a finished one whose list is
 * null on failure.
 */
package ru.vallaria.work.ui.information;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.net.HttpURLConnection;
import java.util.List;

import ru.vallaria.work.data.UserRepositoryImpl;
import ru.vallaria.work.domain.GetAllUserHistoryUseCase;
import ru.vallaria.work.domain.entities.HistoryEntity;
import ru.vallaria.work.domain.entities.Status;

public class InformationViewModel extends ViewModel {

    public final GetAllUserHistoryUseCase getAllUserHistoryUseCase;
    private String username;

    public InformationViewModel() {
        getAllUserHistoryUseCase = new GetAllUserHistoryUseCase(UserRepositoryImpl.getInstance());
    }

    /**
     * Immutable snapshot; a null itemsHistory means either still loading or a failed load, told
     * apart by isLoading.
     */
    public class State {
        private final String errorMessage;
        private final List<HistoryEntity> itemsHistory;
        private final boolean isLoading;

        public State(String errorMessage, List<HistoryEntity> itemsHistory, boolean isLoading) {
            this.errorMessage = errorMessage;
            this.itemsHistory = itemsHistory;
            this.isLoading = isLoading;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public List<HistoryEntity> getItemsHistory() {
            return itemsHistory;
        }

        public boolean isLoading() {
            return isLoading;
        }
    }

    /**
     * Turns a Status into a finished State, taking the error's localized message when there is
     * one.
     */
    private State fromStatus(Status<List<HistoryEntity>> status) {
        return new State(
                status.getErrors() != null ? status.getErrors().getLocalizedMessage() : null,
                status.getValue(),
                false
        );
    }

    /**
     * Kept until the next load; null is passed on to the use case unchanged.
     */
    public void changeSelectedUsername(String username) {
        this.username = username;
    }

    public void load() {
        // setValue needs the main thread, which holds here since the fragment calls load from view
        // setup and the refresh listener.
        mutableStateAllUserHistoryLiveData.setValue(new State(null, null, true));

        getHistById();
    }

    /////////////////////////////////////////////////////////////////
    //State Live Data
    private final MutableLiveData<State> mutableStateHistoryLiveData = new MutableLiveData<>();
    public final LiveData<State> stateHistoryLiveData = mutableStateHistoryLiveData;

    private final MutableLiveData<State> mutableStateAllUserHistoryLiveData = new MutableLiveData<>();
    public final LiveData<State> stateAllUserHistoryLiveData = mutableStateAllUserHistoryLiveData;

    /////////////////////////////////////////////////////////////////
    //All user history

    public void getHistById() {
        getAllUserHistoryUseCase.execute(username, response -> {
            // Success needs both HTTP 200 and no errors; for example a 200 with an error set, or a
            // 404, goes to the else branch and gives a null list.
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK && response.getErrors() == null) {
                mutableStateAllUserHistoryLiveData.postValue(new State(
                        response.getErrors() != null ? response.getErrors().getLocalizedMessage() : null,
                        response.getValue(),
                        false));
            } else {
                // Finish loading with no items so the screen shows the error
                mutableStateAllUserHistoryLiveData.postValue(new State(
                        response.getErrors() != null ? response.getErrors().getLocalizedMessage() : null,
                        null,
                        false));
            }
        });
    }
}
