/*
 * Forwards the acting login, a target employee id and a callback to
 * AdminRepository.getEmployeeEntryList unchanged; the EntryDto list arrives wrapped in a Status.
 */
package ru.vallaria.work.domain.admin;

import java.util.List;
import java.util.function.Consumer;

import ru.vallaria.work.data.dto.EntryDto;
import ru.vallaria.work.domain.entities.Status;

public class GetEmployeeEntryListUseCase {
    private final AdminRepository repository;

    public GetEmployeeEntryListUseCase(AdminRepository repository) {
        this.repository = repository;
    }

    public void execute(String login,
                        String employeeId,
                        Consumer<Status<List<EntryDto>>> callback){
        // Nothing is returned here; the result reaches the caller only through the callback.
        repository.getEmployeeEntryList(login,employeeId,callback);
    }
}
