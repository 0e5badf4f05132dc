/*
 * Holds the two string tags, "card" and "qr", used for open types.
 */
package ru.vallaria.work.api.scan

object OpenType {
    const val NFC_TYPE = "card"
    const val QR_TYPE = "qr"
}
