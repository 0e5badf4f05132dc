/*
 * Logs in through SignUserRepository and makes sure the session is reset when the login does not
 * succeed.
 */
package ru.vallaria.work.domain.sign;

import java.net.HttpURLConnection;
import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

public class LoginUserUseCase {

    private final SignUserRepository repo;

    public LoginUserUseCase(SignUserRepository repo) {
        this.repo = repo;
    }

    public void execute(String username, String password, Consumer<Status<Void>> callback) {
        repo.login(username, password, status -> {
            // Any code other than 200, including other 2xx codes, calls logout before the callback
            // runs. The caller therefore sees the status after the logout has been done.
            if (status.getStatusCode() != HttpURLConnection.HTTP_OK)
                repo.logout();
            callback.accept(status);
        });
    }

}
