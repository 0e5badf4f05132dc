package ru.vallaria.work.ui.screen.auth

/**
 * Updates in the view model change only Data and leave Loading as it is.
 */
sealed interface AuthState {
    object Loading : AuthState

    data class Data(
        /** Признак, что кнопка *Войти* разблокирована */
        val isEnabledSend: Boolean,
        /** Сообщение об ошибке аутентификации */
        val error: String?
    ) : AuthState
}
