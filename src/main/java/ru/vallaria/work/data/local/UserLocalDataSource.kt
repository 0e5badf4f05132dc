/*
 * Holds at most one user in process memory; cacheData replaces it and clear empties it.
 */
package ru.vallaria.work.data.local

import ru.vallaria.work.domain.entities.UserEntity

object UserLocalDataSource {
    private var currentUser: UserEntity? = null

    fun cacheData(user: UserEntity) {
        currentUser = user
    }

    /**
     * Returns null before the first cacheData or after clear.
     */
    fun getUser(): UserEntity? = currentUser

    fun clear() {
        currentUser = null
    }
}
