/*
 * Drives the main screen through two independent state flows, one for the user profile and one for
 * the record list. Each load first sets Loading, then replaces it with Success or Error, and the
 * UI collects state and listState. The profile uses a callback-based Retrofit call. The list uses
 * a suspending repository call.
 */
package ru.vallaria.work.ui.main

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.vallaria.work.api.list.ListInfo
import ru.vallaria.work.api.main.ApiServiceMain
import ru.vallaria.work.api.main.UserInfo
import ru.vallaria.work.ui.list.ListRepository

class MainViewModel @Inject constructor(
    private val apiService: ApiServiceMain,
    private val listRepository: ListRepository
) : ViewModel() {

    /**
     * Initial is seen only before the first getUserData call, and Error carries short fixed
     * labels.
     */
    sealed class MainState {
        data object Initial : MainState()
        data class Success(val userInfo: UserInfo) : MainState()
        data class Error(val message: String) : MainState()
        data object Loading : MainState()
    }

    private val _state = MutableStateFlow<MainState>(MainState.Initial)
    val state = _state.asStateFlow()


    sealed class ListState {
        data object Loading : ListState()
        data class Success(val data: List<ListInfo>) : ListState()
        data class Error(val message: String) : ListState()
    }
    /**
     * Starts as Loading, so collectors see Loading even before loadList has been called.
     */
    private val _listState = MutableStateFlow<ListState>(ListState.Loading)
    val listState: StateFlow<ListState> = _listState



    companion object {
        private const val TAG = "MainViewModel"
    }

    fun getUserData(login: String) {
        viewModelScope.launch {
            _state.value = MainState.Loading
            // Enqueue returns at once, and _state changes only later, when one of the callbacks
            // runs.
            apiService.getDataUser(login).enqueue(object : Callback<UserInfo> {
                override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
                    // For example, a 2xx status gives Success, 401 gives "Unauthorized", 403 gives
                    // "Block", and 500 gives "Error".
                    if (response.isSuccessful) {
                        val userInfo = response.body()
                        _state.value = MainState.Success(userInfo!!)
                    } else if (response.code() == 401) {
                        _state.value = MainState.Error("Unauthorized")
                    } else if (response.code() == 403) {
                        _state.value = MainState.Error("Block")
                    } else {
                        _state.value = MainState.Error("Error")
                    }
                }

                // Reached when no HTTP response arrives, such as on a connection failure, rather
                // than on an error status.
                override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                    Log.e(TAG, "Network Error", t)
                    _state.value = MainState.Error("Network Error")
                }
            })
        }
    }


    fun loadList(login: String) {
        viewModelScope.launch {
            _listState.value = ListState.Loading
            try {
                // The repository turns a null body into an empty list, so a non-2xx reply ends as
                // Success with no items.
                val list = listRepository.getList(login)
                _listState.value = ListState.Success(list)
            } catch (e: Exception) {
                // An exception with a null message is reported as "Unknown error".
                _listState.value = ListState.Error(e.message ?: "Unknown error")
            }
        }
    }
}
