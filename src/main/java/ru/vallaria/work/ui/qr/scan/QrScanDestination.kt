package ru.vallaria.work.ui.qr.scan

import android.os.Bundle

/**
 * The scan screen's result: the decoded QR code under KEY_CODE.
 */
object QrScanDestination {
    const val KEY_CODE = "code"

    fun getDataIfExist(bundle: Bundle): String? = bundle.getString(KEY_CODE)
}
