/*
 * Contract taking a login and a Code and reporting the outcome to a callback as a value-less
 * Status.
 */
package ru.vallaria.work.domain.open;

import java.util.function.Consumer;

import ru.vallaria.work.data.dto.Code;
import ru.vallaria.work.domain.entities.Status;

public interface OpenRepository {
    void open(String login,
              Code code, Consumer<Status<Void>> callback);
}
