/*
 * Passes a new history entry straight to UserRepository.createHistory. The caller learns the
 * outcome only through the Status handed to the callback.
 */
package ru.vallaria.work.domain;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

public class CreateHistoryUseCase {

    private final UserRepository repo;

    public CreateHistoryUseCase(UserRepository repo) {
        this.repo = repo;
    }

    public void execute(String username, String time, String type, String code, Consumer<Status<Void>> callback) {
        repo.createHistory(username, time, type, code, callback);
    }

}
