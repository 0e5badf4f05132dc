package ru.vallaria.work.domain.login;

import java.net.HttpURLConnection;
import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

/**
 * Turns the repository status into a Boolean: 200 gives true, 401 gives false, and any other code
 * gives null. For example, 500 yields null, so callers must read null as "no answer" rather than
 * "wrong password". The code and errors are passed through untouched.
 */
public class AuthUseCase {
    private final LoginRepository repository;

    public AuthUseCase(LoginRepository repository) {
        this.repository = repository;
    }

    // вызываем метод репозитория
    public void execute(String login, Consumer<Status<Boolean>> callback) {
        // получаем ответ от репозитория
        repository.auth(login, status ->
                // формируем ответ для UI компонента
                // статус от репозитория не сообщает валидность пароля
                // поэтому добавляем логическое значение, которое определяется кодом ответа
                callback.accept(
                        new Status<>(
                                status.getStatusCode(),
                                // если код ответа содержит код авторизации
                                // то передаем параметр - является ли пароль верным
                                status.getStatusCode() == HttpURLConnection.HTTP_OK ||
                                        status.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED ?
                                        status.getStatusCode() == HttpURLConnection.HTTP_OK :
                                        null,
                                status.getErrors()
                        )
                )
        );

    }
}
