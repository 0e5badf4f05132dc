/*
 * Serializable value that holds a single tab index. No range check is applied.
 */
package ru.vallaria.work.ui.screen.book

import kotlinx.serialization.Serializable

@Serializable
data class SelectedTabDestination(val index: Int)
