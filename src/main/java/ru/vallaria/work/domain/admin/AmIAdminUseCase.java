/*
 * Passes a login and callback straight to AdminRepository.amIAdmin; the Status carries no value,
 * so callers judge the answer by its status code.
 */
package ru.vallaria.work.domain.admin;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;

// юзкейс для проверки - является ли сотрудник администратором
public class AmIAdminUseCase {
    private final AdminRepository repository;

    public AmIAdminUseCase(AdminRepository repository) {
        this.repository = repository;
    }

    public void execute(String login, Consumer<Status<Void>> callback) {
        repository.amIAdmin(login,callback);
    }
}
