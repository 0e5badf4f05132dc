/*
 * Declares the account operations. Three of them are asynchronous and report through a Status
 * callback, while logout takes no callback.
 */
package ru.vallaria.work.domain.sign;

import java.util.function.Consumer;

import ru.vallaria.work.domain.entities.Status;
import ru.vallaria.work.domain.entities.UserEntity;

public interface SignUserRepository {

    void getUserByUsername(String username, Consumer<Status<UserEntity>> callback);

    void isExistUser(String username, Consumer<Status<Void>> callback);

    void login(String username, String password, Consumer<Status<Void>> callback);

    void logout();

}
