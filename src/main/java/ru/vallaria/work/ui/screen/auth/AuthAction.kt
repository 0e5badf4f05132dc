/*
 * Carries one-shot auth screen commands; Open names a navigation destination.
 */
package ru.vallaria.work.ui.screen.auth

import ru.vallaria.work.ui.nav.AppDestination

sealed interface AuthAction {
    class Open(val destination: AppDestination) : AuthAction
}
