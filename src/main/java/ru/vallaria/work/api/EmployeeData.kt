/*
 * Employee profile read by Gson. avatarUrl is the only field declared nullable.
 */
package ru.vallaria.work.api

data class EmployeeData(
    val name: String,
    val position: String,
    val lastVisit: String,
    val avatarUrl: String?
)
