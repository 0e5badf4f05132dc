/*
 * Body for openDoor. Gson serializes it as a single numeric "value" field.
 */
package ru.vallaria.work.api

data class OpenDoorRequest(
    val value: Long
)
