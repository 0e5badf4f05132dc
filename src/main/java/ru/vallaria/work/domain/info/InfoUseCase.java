/*
 * Holds an InfoRepository and forwards a login with its callback to info() unchanged, so the
 * caller receives the employee's data or a failure only through the Status passed to that
 * callback.
 */
package ru.vallaria.work.domain.info;

import java.util.function.Consumer;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.domain.entities.Status;

// юзкейс для получения информации о сотруднике
public class InfoUseCase {
    private final InfoRepository repository;

    public InfoUseCase(InfoRepository repository) {
        this.repository = repository;
    }

    public void execute(String login, Consumer<Status<EmployeeDataDto>> callback) {
        repository.info(login, callback);
    }
}
