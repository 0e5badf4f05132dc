/*
 * Contract for looking up an employee by login; the result reaches a callback as a Status of
 * EmployeeDataDto instead of a return value.
 */
package ru.vallaria.work.domain.info;

import java.util.function.Consumer;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.domain.entities.Status;

public interface InfoRepository {
    // метод для получения информации о сотруднике
    void info(String login, Consumer<Status<EmployeeDataDto>> callback);
}
