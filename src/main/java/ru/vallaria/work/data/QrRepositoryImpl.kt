/*
 * Sends a QR entity to the server through the network source, with the token read from local
 * credentials on each call, and returns the network result as is.
 */
package ru.vallaria.work.data

import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.network.QrNetworkDataSource
import ru.vallaria.work.domain.entities.QrEntity
import ru.vallaria.work.domain.qr.QrRepository

class QrRepositoryImpl(
    private val networkDataSource: QrNetworkDataSource,
    private val credentialsLocalDataSource: CredentialsLocalDataSource,
) : QrRepository {
    override suspend fun pushQr(qrEntity: QrEntity): Result<Unit> {
        return networkDataSource.pushQr(qrEntity, credentialsLocalDataSource.getToken())
    }
}
