/*
 * A shared constant key; senders and readers must use the same string.
 */
package ru.vallaria.work.ui.screen.main

object MainResult {
    const val REFRESH_KEY = "refresh"
}
