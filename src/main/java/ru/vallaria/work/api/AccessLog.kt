/*
 * One access event: scan time, reader id and access type, all kept as strings.
 */
package ru.vallaria.work.api

data class AccessLog(
    val scanTime: String,
    val readerId: String,
    val accessType: String
)
