/*
 * Turns the repository's status-only existence check into a three-way Boolean. The status code and
 * errors are forwarded unchanged, and only the payload is derived from the code.
 */
package ru.vallaria.work.domain.sign;

import java.net.HttpURLConnection;
import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

public class IsUserExistUseCase {

    private final SignUserRepository repo;

    public IsUserExistUseCase(SignUserRepository repo) {
        this.repo = repo;
    }

    public void execute(String username, Consumer<Status<Boolean>> callback) {
        repo.isExistUser(username, status -> {
            // HTTP 200 yields true and 404 yields false. Any other code, such as 500, is not
            // handled, so the payload is null and the caller must check the errors.
            boolean handled = status.getStatusCode() == HttpURLConnection.HTTP_OK || status.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND;
            callback.accept(new Status<>(
                    status.getStatusCode(),
                    handled ? status.getStatusCode() == HttpURLConnection.HTTP_OK : null,
                    status.getErrors()
            ));
        });
    }

}
