/*
 * Body for toggleAccess. It names the employee login and the action string.
 */
package ru.vallaria.work.api

data class ToggleAccessRequest(
    val login: String,
    val action: String
)
