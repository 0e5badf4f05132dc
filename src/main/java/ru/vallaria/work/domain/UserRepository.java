/*
 * Defines the asynchronous history operations. Each one reports its result, status code and errors
 * only through the Consumer it receives.
 */
package ru.vallaria.work.domain;

import java.util.List;
import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.HistoryEntity;
import ru.vallaria.work.domain.entities.Status;

public interface UserRepository {

    void createHistory(String username, String time, String type, String code, Consumer<Status<Void>> callback);

    void getAllUserHistory(String username, Consumer<Status<List<HistoryEntity>>> callback);

}
