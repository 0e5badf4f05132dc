/*
 * Fetches a user by name through SignUserRepository rather than UserRepository. It adds nothing to
 * the Status that the repository passes to the callback.
 */
package ru.vallaria.work.domain;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;
import ru.vallaria.work.domain.entities.UserEntity;
import ru.vallaria.work.domain.sign.SignUserRepository;

public class GetUserByUsernameUseCase {

    private final SignUserRepository repo;

    public GetUserByUsernameUseCase(SignUserRepository repo) {
        this.repo = repo;
    }

    public void execute(String username, Consumer<Status<UserEntity>> callback) {
        repo.getUserByUsername(username, callback);
    }

}
