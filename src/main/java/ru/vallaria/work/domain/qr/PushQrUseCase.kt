/*
 * Forwards a QR entity to the repository's push and returns its Result unchanged.
 */
package ru.vallaria.work.domain.qr

import ru.vallaria.work.domain.entities.QrEntity

class PushQrUseCase(
    private val repository: QrRepository
) {
    suspend operator fun invoke(qrEntity: QrEntity): Result<Unit> {
        return repository.pushQr(qrEntity)
    }
}
