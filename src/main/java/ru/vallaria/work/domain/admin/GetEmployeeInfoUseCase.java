/*
 * Forwards the acting login, a target employee id and the callback to
 * AdminRepository.getEmployeeInfo unchanged, so the employee's EmployeeDataDto arrives wrapped in
 * a Status through the callback.
 */
package ru.vallaria.work.domain.admin;

import java.util.function.Consumer;

import ru.vallaria.work.data.dto.EmployeeDataDto;
import ru.vallaria.work.domain.entities.Status;

public class GetEmployeeInfoUseCase {
    private final AdminRepository repository;

    public GetEmployeeInfoUseCase(AdminRepository repository) {
        this.repository = repository;
    }

    public void execute(String login, String employeeId, Consumer<Status<EmployeeDataDto>> callback) {
        repository.getEmployeeInfo(login,employeeId,callback);
    }
}
