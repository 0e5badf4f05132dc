/*
 * Picks the app's first screen based on whether a saved code exists, then hosts navigation between
 * the auth, main and book screens. A launched effect asks GetCodeUseCase for the code and stores
 * the chosen destination in state. Nothing is drawn until that happens. After that, NavHost is
 * built with that start destination, no transition animations, and a graph that passes the same
 * controller to every screen.
 */
package ru.vallaria.work.ui.screen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ru.vallaria.work.data.repo.AuthRepository
import ru.vallaria.work.domain.auth.GetCodeUseCase
import ru.vallaria.work.ui.nav.AppDestination
import ru.vallaria.work.ui.nav.AuthScreenDestination
import ru.vallaria.work.ui.nav.BookScreenDestination
import ru.vallaria.work.ui.nav.MainScreenDestination
import ru.vallaria.work.ui.screen.auth.AuthScreen
import ru.vallaria.work.ui.screen.book.BookScreen
import ru.vallaria.work.ui.screen.main.MainScreen

@Composable
fun AppNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController()
) {
    // Stays null until the code lookup finishes, so the graph is built only once its start
    // destination is known.
    var startDestination by remember {
        mutableStateOf<AppDestination?>(null)
    }

    // Keyed on Unit, so the lookup runs once when this enters composition and does not repeat on
    // recomposition.
    LaunchedEffect(Unit) {
        val code = GetCodeUseCase(AuthRepository)()

        // Без сохранённого кода открываем экран авторизации
        startDestination = if (code == null) AuthScreenDestination else MainScreenDestination
    }

    // While the destination is still null, nothing is emitted, so the screen stays blank during
    // the lookup.
    startDestination?.let { start ->
        val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = remember {
            { EnterTransition.None }
        }

        val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = remember {
            { ExitTransition.None }
        }

        // Keyed on navController, so a different controller rebuilds the graph with screens bound
        // to it; destinations are matched by their type.
        val navBuilder: NavGraphBuilder.() -> Unit = remember(navController) {
            {
                composable<AuthScreenDestination> {
                    AuthScreen(navController = navController)
                }
                composable<MainScreenDestination> {
                    MainScreen(navController = navController)
                }
                composable<BookScreenDestination> {
                    BookScreen(navController = navController)
                }
            }
        }

        NavHost(
            navController = navController,
            startDestination = start,
            modifier = modifier,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            builder = navBuilder
        )
    }
}
