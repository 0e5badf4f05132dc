/*
 * Holds the outcome of a login attempt: success, optional error, maintenance.
 */
package ru.vallaria.work.ui.login

data class LoginState(
    val success: Boolean = false,
    val error: String? = null,
    val maintenance: Boolean = false
)
