/*
 * Wraps the raw Long code in a Code object and forwards it with the login and callback to
 * OpenRepository.open; the outcome arrives as a value-less Status.
 */
package ru.vallaria.work.domain.open;

import java.util.function.Consumer;

import ru.vallaria.work.data.dto.Code;
import ru.vallaria.work.domain.entities.Status;

public class OpenUseCase {
    private final OpenRepository repository;

    public OpenUseCase(OpenRepository repository) {
        this.repository = repository;
    }

    public void execute(String login, Long code, Consumer<Status<Void>> callback){
        repository.open(login,new Code(code),callback);
    }

}
