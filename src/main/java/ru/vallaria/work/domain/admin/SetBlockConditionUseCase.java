/*
 * Passes the acting login, the target employee id, the desired block flag and the callback to
 * AdminRepository.setBlockCondition; the outcome comes back only as a value-less Status.
 */
package ru.vallaria.work.domain.admin;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

public class SetBlockConditionUseCase {
    private final AdminRepository repository;

    public SetBlockConditionUseCase(AdminRepository repository) {
        this.repository = repository;
    }
    public void execute(String login, String employeeId, Boolean block, Consumer<Status<Void>> callback){
        repository.setBlockCondition(login,employeeId,block,callback);
    }
}
