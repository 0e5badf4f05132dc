package ru.vallaria.work.data.local

import android.content.SharedPreferences
import android.util.Base64
import ru.vallaria.work.core.Constants

/**
 * The Authorization value of the signed-in user, kept in the preferences that SplashFragment hands to
 * buildSource, so that the next start signs in with it.
 */
class CredentialsLocalDataSource private constructor(private val preferences: SharedPreferences) {

    fun getTokenForAuth(): Result<String> = runCatching {
        preferences.getString(Constants.TOKEN_KEY, null) ?: error("No stored token")
    }

    fun getToken(): String = preferences.getString(Constants.TOKEN_KEY, null) ?: ""

    fun updateToken(login: String, password: String): String {
        val token = "Basic " + Base64.encodeToString("$login:$password".toByteArray(), Base64.NO_WRAP)
        preferences.edit().putString(Constants.TOKEN_KEY, token).apply()
        return token
    }

    fun clear() {
        preferences.edit().remove(Constants.TOKEN_KEY).apply()
    }

    companion object {
        private var instance: CredentialsLocalDataSource? = null

        fun buildSource(preferences: SharedPreferences) {
            instance = CredentialsLocalDataSource(preferences)
        }

        fun getInstance(): CredentialsLocalDataSource = instance!!
    }
}
