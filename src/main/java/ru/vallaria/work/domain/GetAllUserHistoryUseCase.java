/*
 * Forwards a username to UserRepository.getAllUserHistory, and the list of HistoryEntity comes
 * back inside a Status through the callback.
 */
package ru.vallaria.work.domain;

import java.util.List;
import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.HistoryEntity;
import ru.vallaria.work.domain.entities.Status;

public class GetAllUserHistoryUseCase {

    private final UserRepository repo;

    public GetAllUserHistoryUseCase(UserRepository repo) {
        this.repo = repo;
    }

    public void execute(String username, Consumer<Status<List<HistoryEntity>>> callback) {
        repo.getAllUserHistory(username, callback);
    }

}
