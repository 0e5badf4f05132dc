/*
 * Drives a login screen by first trying a stored token and then, if needed, checking a typed login
 * and signing in. On creation it reads the saved token and authorizes with it, then sends one
 * navigation action: OpenApp or GoToLogin. Each typed login is checked against local format rules,
 * and the verdict is published as state. On submit it shows Loading, asks whether the user exists,
 * then logs in; any failure becomes an Error state, and success sends OpenApp. Screen state goes
 * through a StateFlow, while navigation goes through a buffered channel read as a flow.
 */
package ru.vallaria.work.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vallaria.work.data.UserRepositoryImpl
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.local.UserLocalDataSource
import ru.vallaria.work.data.network.UserNetworkDataSource
import ru.vallaria.work.domain.login.AuthorizeUseCase
import ru.vallaria.work.domain.login.IsUserExistUseCase
import ru.vallaria.work.domain.login.LoginUseCase

class LoginViewModel(

    private val loginUseCase: LoginUseCase,
    private val isUserExistUseCase: IsUserExistUseCase,
    private val authorizeUseCase: AuthorizeUseCase,
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Starts at Waiting, and a collector sees only the latest value.
     */
    private val _state = MutableStateFlow<State>(State.Waiting)
    val state = _state.asStateFlow()

    /**
     * Actions sent before the screen collects are buffered; once the buffer is full, the oldest
     * action is dropped instead of suspending the sender.
     */
    private val _action = Channel<Action>(
        capacity = Channel.BUFFERED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * receiveAsFlow hands each action to a single collector, so a navigation event is consumed
     * once and not replayed.
     */
    val action = _action.receiveAsFlow()

    private var currentLogin: String? = null
    private var userCheckCompleted = false

    init {
        // Try to authorize with a stored token; otherwise ask the user to log in
        viewModelScope.launch {
            val token = CredentialsLocalDataSource.getInstance().getTokenForAuth()
            // Authorization runs only when the token read succeeds; a failed read, like a rejected
            // token, leads to GoToLogin.
            if (token.exceptionOrNull() == null) {
                val response = authorizeUseCase(token.getOrThrow())
                if (response.exceptionOrNull() == null) {
                    _action.send(Action.OpenApp)
                } else {
                    _action.send(Action.GoToLogin)
                }
            } else {
                _action.send(Action.GoToLogin)
            }

        }
    }

    fun changeLogin(login: String) {
        viewModelScope.launch {
            currentLogin = login
            // A login must be at least three ASCII letters or digits and must not start with a
            // digit; for example "ab1" passes, "1abc" fails on the first character and "ab_c"
            // fails the pattern.
            userCheckCompleted = login.isNotBlank() &&
                    login.length >= 3 &&
                    !login.first().isDigit() &&
                    login.matches(Regex("^[a-zA-Z0-9]+$"))
            _state.emit(State.LoginCheckCompleted(userCheckCompleted))
        }
    }

    fun onProcessClick(login: String, password: String) {
        viewModelScope.launch {
            _state.emit(State.Loading)
            // Existence is checked before the password is sent, so an unknown login gets its own
            // error without a login attempt.
            val result = isUserExistUseCase.invoke(login)
            if (result.exceptionOrNull() != null) {
                _state.emit(State.Error(result.exceptionOrNull()!!.message.toString()))
                return@launch
            } else if (!result.getOrThrow()) {
                _state.emit(State.Error("No such user or incorrect"))
                return@launch
            }
            // Reached only when the lookup succeeded and returned true.
            val loginResult = loginUseCase.invoke(login, password)
            if (loginResult.exceptionOrNull() == null) {
                openApp()
            } else {
                _state.emit(State.Error(loginResult.exceptionOrNull()!!.message.toString()))
            }
        }
    }

    private fun openApp() {
        viewModelScope.launch {
            _action.send(Action.OpenApp)
        }
    }

    /**
     * Screen states that the UI renders; Error carries the message text taken from the failing
     * result.
     */
    interface State {
        data object Loading : State
        data object Waiting : State
        data class Error(val errorMessage: String) : State
        data class LoginCheckCompleted(val isCompleted: Boolean) : State
    }

    interface Action {
        data object OpenApp : Action
        data object GoToLogin : Action
    }

    companion object {
        /**
         * Builds the whole dependency chain by hand: one repository built from the data sources is
         * shared by all three use cases, and the Application comes from the creation extras, where
         * a missing key throws.
         */
        val Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                val application =
                    extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!
                val repository =
                    UserRepositoryImpl(
                        CredentialsLocalDataSource.getInstance(),
                        UserLocalDataSource,
                        UserNetworkDataSource
                    )
                val loginUseCase = LoginUseCase(repository)

                val isUserExistUseCase = IsUserExistUseCase(repository)

                val authorizeUseCase = AuthorizeUseCase(repository)


                // The unchecked cast assumes the provider asked for a LoginViewModel.
                return LoginViewModel(
                    loginUseCase = loginUseCase,
                    isUserExistUseCase = isUserExistUseCase,
                    authorizeUseCase = authorizeUseCase,
                    application = application
                ) as T
            }
        }
    }
}
