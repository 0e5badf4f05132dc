package ru.vallaria.work.ui.screen.auth

/**
 * User events; both carry the whole current login and password.
 */
sealed interface AuthIntent {
    /** Событие изменения введённого пользователем текста */
    data class TextInput(
        val textLogin: String,
        val textPassword: String
    ) : AuthIntent

    /** Событие нажатия пользователем на кнопку для отправки формы */
    data class Send(
        val textLogin: String,
        val textPassword: String
    ) : AuthIntent
}
