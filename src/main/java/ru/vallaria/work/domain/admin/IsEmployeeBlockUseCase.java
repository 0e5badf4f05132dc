/*
 * Asks AdminRepository whether the given employee is blocked, passing the acting login, the
 * employee id and the callback through untouched; the answer is a Boolean inside a Status.
 */
package ru.vallaria.work.domain.admin;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

public class IsEmployeeBlockUseCase {
    private final AdminRepository repository;

    public IsEmployeeBlockUseCase(AdminRepository repository) {
        this.repository = repository;
    }

    public void execute(String login, String employeeId, Consumer<Status<Boolean>> callback) {
        repository.isEmployeeBlock(login,employeeId,callback);
    }
}
