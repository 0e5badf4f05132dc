/*
 * Declares a suspending QR push that reports its outcome as a Result.
 */
package ru.vallaria.work.domain.qr

import ru.vallaria.work.domain.entities.QrEntity

interface QrRepository {
    suspend fun pushQr(qrEntity: QrEntity): Result<Unit>
}
