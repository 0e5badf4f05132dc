/*
 * The three user intents the main screen accepts, each a stateless singleton.
 */
package ru.vallaria.work.ui.screen.main

sealed interface MainIntent {
    data object Refresh : MainIntent
    data object Add : MainIntent
    data object Logout : MainIntent

}
