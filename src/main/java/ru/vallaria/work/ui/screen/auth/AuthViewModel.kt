/*
 * Turns auth screen intents into UI state and one-shot navigation actions. TextInput recomputes
 * whether sending is enabled from both format checks and the wrong-attempt count, and clears any
 * error. Send runs the credential check in viewModelScope, then either emits
 * Open(MainScreenDestination) or shows the failure message. State changes go through
 * updateStateIfData, so they are skipped whenever the state is not Data.
 */
package ru.vallaria.work.ui.screen.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.vallaria.work.data.repo.AuthRepository
import ru.vallaria.work.domain.auth.CheckAndSaveAuthDataUseCase
import ru.vallaria.work.domain.auth.CheckLoginFormatUseCase
import ru.vallaria.work.domain.auth.CheckPasswordFormatUseCase
import ru.vallaria.work.ui.nav.MainScreenDestination

class AuthViewModel : ViewModel() {
    private val checkLoginFormatUseCase: CheckLoginFormatUseCase by lazy { CheckLoginFormatUseCase() }
    private val checkAndSaveAuthDataUseCase: CheckAndSaveAuthDataUseCase by lazy { CheckAndSaveAuthDataUseCase(AuthRepository) }
    private val checkPasswordFormatUseCase: CheckPasswordFormatUseCase by lazy { CheckPasswordFormatUseCase() }

    /**
     * Starts as Data with sending disabled and no error, so the form can be edited but not
     * submitted until a TextInput passes both checks.
     */
    private val _uiState = MutableStateFlow<AuthState>(AuthState.Data(isEnabledSend = false, error = null))
    val uiState: StateFlow<AuthState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, an Open emitted while nothing collects is lost.
     */
    private val _actionFlow = MutableSharedFlow<AuthAction>()
    val actionFlow: SharedFlow<AuthAction> = _actionFlow

    /**
     * Once this exceeds 5, at the sixth counted failure, TextInput keeps sending disabled and Send
     * returns early.
     */
    var incorrectAttemptNum = 0

    fun onIntent(intent: AuthIntent) {
        when (intent) {
            is AuthIntent.TextInput -> {
                updateStateIfData { oldState ->
                    oldState.copy(
                        isEnabledSend = checkLoginFormatUseCase(intent.textLogin)
                                && checkPasswordFormatUseCase(intent.textLogin, intent.textPassword)
                                && incorrectAttemptNum <= 5,
                        error = null
                    )
                }
            }

            is AuthIntent.Send -> {
                // Past the limit, Send sends nothing more, edited or not.
                if (incorrectAttemptNum > 5) return
                viewModelScope.launch {
                    val result = checkAndSaveAuthDataUseCase(intent.textLogin, intent.textPassword)
                    // A failure whose exception has a null message shows no error text.
                    val error = result.exceptionOrNull()
                    result.onSuccess {
                        _actionFlow.emit(AuthAction.Open(MainScreenDestination))
                    }.onFailure {
                        updateStateIfData { oldState ->
                            oldState.copy(error = error?.message)
                        }
                        // Only this exact text counts as a wrong attempt. Other failures show
                        // their message but leave the counter unchanged.
                        if (error?.message == "Login or password is incorrect") {
                            incorrectAttemptNum++
                        }
                    }
                }
            }
        }
    }

    /** Обновляет состояние [AuthState] если в момент вызова оно является [AuthState.Data] */
    private fun updateStateIfData(
        lambda: (oldState: AuthState.Data) -> AuthState,
    ) =
        _uiState.update { oldState ->
            (oldState as? AuthState.Data)
                ?.let(lambda)
                ?: oldState
        }
}
