/*
 * Actions the main screen emits. Open carries a target destination and a back-stack flag.
 */
package ru.vallaria.work.ui.screen.main

import ru.vallaria.work.ui.nav.AppDestination

sealed interface MainAction {
    /**
     * clearBackStack defaults to false when the caller omits it.
     */
    class Open(
        val destination: AppDestination,
        val clearBackStack: Boolean = false
    ) : MainAction
}
