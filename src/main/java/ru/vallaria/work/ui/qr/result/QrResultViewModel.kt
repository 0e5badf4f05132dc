/*
 * Holds the scanned QrEntity, sends it through PushQrUseCase and shows the outcome as a StateFlow
 * of State. setQr must be called before update, because update returns at once when no entity is
 * set and the state stays Loading.
 */
package ru.vallaria.work.ui.qr.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vallaria.work.data.QrRepositoryImpl
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.network.QrNetworkDataSource
import ru.vallaria.work.domain.entities.QrEntity
import ru.vallaria.work.domain.qr.PushQrUseCase

class QrResultViewModel(
    private val pushQrUseCase: PushQrUseCase
) : ViewModel() {

    /**
     * Public and mutable so the fragment can check whether a code was given; it lives as long as
     * the view model does.
     */
    var _qrEntity: QrEntity? = null

    /**
     * Throws if read before setQr; update checks _qrEntity first to avoid that.
     */
    private val qrEntity: QrEntity
        get() = _qrEntity!!

    fun setQr(qrEntity: QrEntity) {
        _qrEntity = qrEntity
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state = _state.asStateFlow()

    /**
     * Each call starts a new push in viewModelScope. Nothing sets the state back to Loading, so
     * Show or Error stays until a later push finishes.
     */
    fun update() {
        if (_qrEntity == null) return
        viewModelScope.launch {
            pushQrUseCase(
                qrEntity = qrEntity
            ).fold(
                onSuccess = {
                    _state.emit(State.Show)
                },
                onFailure = {
                    _state.emit(State.Error(it.message.toString()))
                }
            )
        }
    }

    sealed interface State {
        data object Loading: State
        data object Show: State
        data class Error(val message: String): State
    }

    companion object {
        /**
         * Ignores modelClass and extras and casts without checking, so it only works for
         * QrResultViewModel.
         */
        val Factory:ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return QrResultViewModel(
                    PushQrUseCase(
                        QrRepositoryImpl(
                            QrNetworkDataSource,
                            CredentialsLocalDataSource.getInstance()
                        )
                    )
                ) as T
            }
        }
    }
}
