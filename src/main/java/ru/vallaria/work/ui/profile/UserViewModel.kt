/*
 * Drives a profile screen: on creation and on each refresh it loads the current user and the first
 * 30 passes, then publishes Loading followed by either Show or Error through a read-only state
 * flow. Separately, a paged stream of the same passes, ten per page, is built from the same passes
 * use case. Logout runs in the view model scope without touching the state. The companion factory
 * wires the repositories and data sources by hand.
 */
package ru.vallaria.work.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vallaria.work.data.PassRepositoryImpl
import ru.vallaria.work.data.UserRepositoryImpl
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.local.UserLocalDataSource
import ru.vallaria.work.data.network.PassNetworkDataSource
import ru.vallaria.work.data.network.UserNetworkDataSource
import ru.vallaria.work.domain.entities.PassEntity
import ru.vallaria.work.domain.entities.UserEntity
import ru.vallaria.work.domain.login.LogoutUseCase
import ru.vallaria.work.domain.passes.GetCurrentPassesUseCase
import ru.vallaria.work.domain.user.GetCurrentUserUseCase

class UserViewModel(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val getCurrentPassesUseCase: GetCurrentPassesUseCase,
) : ViewModel() {

    /**
     * Starts as Loading, so anything collecting before the first load finishes sees that value.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state = _state.asStateFlow()

    /**
     * With maxSize 50 at most five ten-item pages stay in memory. cachedIn keeps loaded pages
     * while the view model lives, so a new collector gets them without reloading.
     */
    val listState = Pager(
        config = PagingConfig(
            pageSize = 10,
            // Pages are numbered, so the first load is one page too.
            initialLoadSize = 10,
            enablePlaceholders = false,
            maxSize = 50,
        ),
        pagingSourceFactory = { PassesPagingSource(getCurrentPassesUseCase::invoke) },
    ).flow.cachedIn(viewModelScope)

    init {
        updateState()
    }

    private fun updateState() {
        viewModelScope.launch {
            // Loading is emitted again on every refresh, not only at start.
            _state.emit(State.Loading)
            val userEntity = getCurrentUserUseCase()
            val passes =
                getCurrentPassesUseCase(pageNum = 0, pageSize = 30).getOrElse {
                    _state.emit(State.Error(it.message.toString()))
                    // Leaves the coroutine early so Show is never emitted after Error.
                    return@launch
                }
            _state.emit(State.Show(userEntity, passes))
        }
    }

    /**
     * Starts a new load without cancelling an earlier one still running.
     */
    fun onRefresh() {
        updateState()
    }

    fun onLogout() {
        viewModelScope.launch {
            logoutUseCase()
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // One repository serves both the user and the logout use cases
                val repository = UserRepositoryImpl(
                    credentialsLocalDataSource = CredentialsLocalDataSource.getInstance(),
                    userLocalDataSource = UserLocalDataSource,
                    networkDataSource = UserNetworkDataSource,
                )
                // modelClass is not checked, so this factory always builds a UserViewModel and
                // casts it to T.
                @Suppress("UNCHECKED_CAST")
                return UserViewModel(
                    getCurrentUserUseCase = GetCurrentUserUseCase(repository),
                    logoutUseCase = LogoutUseCase(repository),
                    getCurrentPassesUseCase = GetCurrentPassesUseCase(
                        PassRepositoryImpl(
                            PassNetworkDataSource,
                            CredentialsLocalDataSource.getInstance(),
                        )
                    ),
                ) as T
            }
        }
    }

    /**
     * Show holds the user together with the first 30 passes. Error holds only a message string.
     */
    sealed interface State {
        data object Loading : State
        data class Show(
            val userEntity: UserEntity,
            val passes: List<PassEntity>,
        ) : State
        data class Error(val errorMessage: String) : State
    }
}
