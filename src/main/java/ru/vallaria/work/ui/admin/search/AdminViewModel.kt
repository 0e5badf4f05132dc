/*
 * Drives an admin screen that looks up a user by login, shows that user and a paged list of the
 * user's passes, and can block or unblock that user. onFind moves state through Loading to Show or
 * Error. Only on success does it record the login and push it into pagerLogin, which makes
 * listState build a fresh Pager for that login. onRefresh, onBlock and unblock all reuse the
 * recorded login, so they rely on a successful onFind having run first. All work runs in
 * viewModelScope, and the companion Factory wires the repositories and use cases by hand.
 */
package ru.vallaria.work.ui.admin.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import ru.vallaria.work.data.AdminRepositoryImpl
import ru.vallaria.work.data.PassRepositoryImpl
import ru.vallaria.work.data.UserRepositoryImpl
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.local.UserLocalDataSource
import ru.vallaria.work.data.network.AdminNetworkDataSource
import ru.vallaria.work.data.network.PassNetworkDataSource
import ru.vallaria.work.data.network.UserNetworkDataSource
import ru.vallaria.work.domain.admin.BlockUserUseCase
import ru.vallaria.work.domain.admin.UnblockUserUseCase
import ru.vallaria.work.domain.entities.UserEntity
import ru.vallaria.work.domain.passes.GetUsersPassesUseCase
import ru.vallaria.work.domain.user.GetUserByLoginUseCase
import ru.vallaria.work.ui.admin.view.UsersPassesPagingSource

class AdminViewModel(
    private val getUserByLoginUseCase: GetUserByLoginUseCase,
    private val getUsersPassesUseCase: GetUsersPassesUseCase,
    private val unBlockUserUseCase: UnblockUserUseCase,
    private val blockUserUseCase: BlockUserUseCase
): ViewModel() {

    /**
     * Starts as Waiting, before any search; onFind and onRefresh emit Loading before their result.
     */
    private val _state = MutableStateFlow<State>(State.Waiting)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Login used by refresh, block and unblock; until the first successful onFind it stays empty,
     * which names no user.
     */
    private var currentLogin: String? = ""

    /**
     * Stays null until the first successful onFind; filterNotNull in listState keeps any pager
     * from being built before then. Setting the same login again emits nothing, because StateFlow
     * skips equal values, so the current pager is kept.
     */
    private val pagerLogin = MutableStateFlow<String?>(null)

    /**
     * The passes of the last found user, page by page, built as UserViewModel builds its pager.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val listState = pagerLogin.filterNotNull().flatMapLatest { login ->
        Pager(
            config = PagingConfig(
                pageSize = 10,
                // Pages are numbered, so the first load is one page too.
                initialLoadSize = 10,
                enablePlaceholders = false,
                maxSize = 50,
            ),
            pagingSourceFactory = { UsersPassesPagingSource(getUsersPassesUseCase::invoke, login) },
        ).flow
    }.cachedIn(viewModelScope)

    fun onFind(login: String) {
        viewModelScope.launch {
            _state.emit(State.Loading)
            val result = getUserByLoginUseCase(login)
            // On failure the Error text comes from message.toString(), so a throwable without a
            // message gives "null". The earlier login and pager are left as they were.
            result.onFailure {
                _state.emit(State.Error(it.message.toString()))
                return@launch
            }
            // getOrThrow cannot throw here, since the failure branch has already returned from the
            // launch.
            val data = result.getOrThrow()
            currentLogin = login
            _state.emit(State.Show(data))
            // The pager is switched only after Show is emitted; flatMapLatest then drops the
            // previous login's pager and starts one for this login.
            setUpPager(login)
        }
    }

    fun onRefresh() {
        updateState()
    }

    /**
     * Re-reads only the user for currentLogin and leaves pagerLogin alone, so the passes list is
     * not reloaded here.
     */
    private fun updateState() {
        viewModelScope.launch {
            _state.emit(State.Loading)
            val result = getUserByLoginUseCase(currentLogin!!)
            result.onSuccess {
                _state.emit(State.Show(it))
            }
            result.onFailure {
                _state.emit(State.Error(it.message.toString()))
            }
        }
    }

    private fun setUpPager(login: String) {
        pagerLogin.value = login
    }

    /**
     * Only sends the block request; it emits no state, so the shown user keeps its old data until
     * onRefresh runs.
     */
    fun onBlock() {
        viewModelScope.launch {
            blockUserUseCase(currentLogin!!)
        }
    }

    fun unblock() {
        viewModelScope.launch {
            unBlockUserUseCase(currentLogin!!)
        }
    }

    sealed interface State {
        data object Loading: State
        data object Waiting: State
        data class Show(val user: UserEntity): State
        data class Error(val errorMessage: String): State
    }

    companion object {
        /**
         * Builds a new set of repositories and use cases on every create call; each repository
         * gets CredentialsLocalDataSource.getInstance().
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val adminRepository = AdminRepositoryImpl(
                    AdminNetworkDataSource,
                    CredentialsLocalDataSource.getInstance()
                )

                val userRepository = UserRepositoryImpl(
                    CredentialsLocalDataSource.getInstance(),
                    UserLocalDataSource,
                    UserNetworkDataSource
                )

                val passRepository = PassRepositoryImpl(
                    PassNetworkDataSource,
                    CredentialsLocalDataSource.getInstance()
                )

                val getUserByLoginUseCase = GetUserByLoginUseCase(userRepository)
                val getUsersPassesUseCase = GetUsersPassesUseCase(passRepository)
                val blockUserUseCase = BlockUserUseCase(adminRepository)
                val unBlockUserUseCase = UnblockUserUseCase(adminRepository)


                // The cast is needed because create is generic over T; it matches only when
                // modelClass is AdminViewModel.
                @Suppress("UNCHECKED_CAST")
                return AdminViewModel(getUserByLoginUseCase, getUsersPassesUseCase, unBlockUserUseCase, blockUserUseCase) as T
            }
        }
    }
}
