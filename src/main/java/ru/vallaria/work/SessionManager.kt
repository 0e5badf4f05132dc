/*
 * Stores the signed-in user's login and role in private shared preferences and builds an HTTP
 * Basic Authorization header from the stored login. init must run before any property,
 * getAuthHeader or clearSession is used, because each of them reads or writes the lateinit
 * preferences field.
 */
package ru.vallaria.work

import android.content.Context
import android.content.SharedPreferences

import java.util.Base64

object SessionManager {
    private const val PREF_NAME = "user_session"
    private const val KEY_USER_LOGIN = "user_login"
    private const val KEY_USER_ROLE = "user_role"
    
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    var userLogin: String?
        get() = preferences.getString(KEY_USER_LOGIN, null)
        set(value) = preferences.edit().putString(KEY_USER_LOGIN, value).apply()

    var userRole: String?
        get() = preferences.getString(KEY_USER_ROLE, null)
        set(value) = preferences.edit().putString(KEY_USER_ROLE, value).apply()

    fun getAuthHeader(): String {
        // With no stored login, it returns an empty string instead of a header.
        val login = userLogin ?: return ""
        val password = "<PASSWORD>"
        val credentials = "$login:$password"
        // For example, login "a" with password "p" encodes "a:p" as "YTpw", which gives the header
        // "Basic YTpw".
        val encodedCredentials = Base64.getEncoder().encodeToString(credentials.toByteArray())
        return "Basic $encodedCredentials"
    }

    fun clearSession() {
        // Both setters write null through the editor, so both getters return null afterwards.
        userLogin = null
        userRole = null
    }
}
