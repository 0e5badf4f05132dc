/*
 * Shows the bookable places for several dates and lets the user book one through BookViewModel.
 * BookScreen collects the view model's uiState and draws one of four states under a back button;
 * it also collects actionFlow and pops the outer navigation stack on every value that flow emits.
 * In the data state, ContentState owns a separate inner NavController whose routes carry a tab
 * index, and TabNavHost draws a radio list of places for the tab in that route. The chosen place
 * id flows up through onPlaceSelected into selectedPlaceId, which the floating button pairs with
 * the selected tab's date in a BookIntent.Add.
 */
package ru.vallaria.work.ui.screen.book

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.serialization.Serializable

import ru.vallaria.work.R
import ru.vallaria.work.core.TestIds

@Composable
fun BookScreen(viewModel: BookViewModel = viewModel(), navController: NavController) {
    // collectAsState recomposes the screen whenever the view model publishes a new BookState.
    val state by viewModel.uiState.collectAsState()
    // With a Unit key this collector starts once per entry into composition. The emitted value is
    // ignored, so any action the view model sends closes the screen.
    LaunchedEffect(Unit) {
        viewModel.actionFlow.collect {
            navController.popBackStack()
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Pops the same outer controller that the action collector uses.
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.testTag("book_back_button"),
            interactionSource = remember { MutableInteractionSource() }
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }
        // Binding to s is needed because a delegated property cannot be smart cast, and ErrorState
        // and ContentState need the narrowed subtype.
        when (val s = state) {
            is BookState.Loading -> LoadingState()
            is BookState.Empty -> EmptyState()
            is BookState.Error -> ErrorState(viewModel, s)
            is BookState.Data -> ContentState(viewModel, s)
        }
    }
}

@Composable
private fun LoadingState() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp)
        )
    }
}

@Composable
private fun EmptyState() {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            stringResource(R.string.book_empty),
            color = Color.Black,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.testTag("book_empty")
        )
    }
}

@Composable
private fun ErrorState(viewModel: BookViewModel, state: BookState.Error) {
    // Fills the whole area and centres the message above a full-width refresh button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            state.error,
            color = Color.Black,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.testTag("book_error")
        )
        Spacer(Modifier.size(16.dp))
        // Only sends BookIntent.Refresh; any new state arrives through uiState, not from this
        // call.
        Button(
            onClick = { viewModel.onIntent(BookIntent.Refresh) },
            modifier = Modifier
                .testTag("book_refresh_button")
                .fillMaxWidth()
        ) {
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = null
            )
        }
    }
}

/**
 * Type-safe route for one date tab. It is serializable so Navigation can carry the index in the
 * route, and the index is a position in BookState.Data.items.
 */
@Serializable
data class SelectedTabDestination(val index: Int)

@Composable
private fun ContentState(viewModel: BookViewModel, state: BookState.Data) {
    /**
     * This controller is separate from the one passed to BookScreen, so switching tabs never
     * touches the outer screen stack.
     */
    val navController = rememberNavController()
    val startDestination = SelectedTabDestination(0)
    /**
     * Saved across configuration changes and starts on the first tab, matching startDestination.
     */
    var selectedDestination by rememberSaveable { mutableIntStateOf(startDestination.index) }
    // System back pops the inner back stack, so the highlight follows the tab that is shown.
    val currentEntry by navController.currentBackStackEntryAsState()
    /**
     * Reads the index back from the route of the top entry; when there is no entry yet, the
     * current value is left unchanged.
     */
    LaunchedEffect(currentEntry) { currentEntry?.let { selectedDestination = it.toRoute<SelectedTabDestination>().index } }
    /**
     * Stays null until a tab's content reports its preselected place, and the floating button does
     * nothing while it is null.
     */
    var selectedPlaceId by rememberSaveable { mutableStateOf<String?>(null) }
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PrimaryTabRow(selectedTabIndex = selectedDestination, modifier = Modifier) {
                // Each item becomes one tab. Its date is parsed as an ISO year-month-day string
                // and shown as two-digit day and month, so four-digit year, month seven, day three
                // shows as "03.07". Text in another format makes LocalDate.parse throw.
                state.items.forEachIndexed { index, booking ->
                    Tab(
                        selected = selectedDestination == index,
                        onClick = {
                            navController.navigate(route = SelectedTabDestination(index)) {
                                // launchSingleTop avoids stacking another copy of the destination
                                // that is already on top. selectedDestination is also set directly
                                // below, so the highlight moves before the back stack change is
                                // observed.
                                launchSingleTop = true
                            }
                            selectedDestination = index
                        },
                        modifier = Modifier.testTag(TestIds.Book.getIdDateItemByPosition(index)),
                        text = {
                            Text(
                                text = LocalDate.parse(booking.date)
                                    .format(DateTimeFormatter.ofPattern("dd.MM")),
                                modifier = Modifier.testTag("book_date"),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    )
                }
            }
            // Shares the inner controller so the tab row and the content follow the same route.
            TabNavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.fillMaxSize(),
                state = state,
                onPlaceSelected = { selectedPlaceId = it }
            )
        }
        // Drawn after the column in the same Box, so the button overlays the list at the
        // bottom-right corner.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(24.dp)
                .align(Alignment.BottomEnd),
        ) {
            FloatingActionButton(
                onClick = {
                    selectedPlaceId?.let {
                        // The date comes from the currently highlighted tab and the place id from
                        // the last place that any tab content reported. The index must stay within
                        // items.
                        viewModel.onIntent(
                            BookIntent.Add(
                                state.items[selectedDestination].date,
                                it
                            )
                        )
                    }
                },
                modifier = Modifier.testTag("book_book_button")
            ) {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Draws the content of every tab with one composable destination, picking the item by the index
 * carried in the route.
 */
@Composable
fun TabNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: SelectedTabDestination,
    state: BookState.Data,
    onPlaceSelected: (placeId: String) -> Unit
) {
    // Transitions are turned off so switching tabs swaps the content at once.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        composable<SelectedTabDestination> { backStackEntry ->
            val index = backStackEntry.toRoute<SelectedTabDestination>().index
            // Assumes the route index is still a valid position in items.
            val container = state.items[index]
            // Kept per back stack entry, so each tab remembers its own choice. The first place is
            // preselected, so places must not be empty or places[0] throws.
            var selectedOption by remember { mutableStateOf(container.places[0].id) }
            // Runs on every recomposition of this destination, so the parent's selectedPlaceId is
            // reset to this tab's choice whenever the tab is shown again.
            onPlaceSelected.invoke(selectedOption)
            Column(
                modifier.selectableGroup(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The whole 56dp row is the click target with a radio-button role, so the row
                // reports the place up and marks it selected.
                container.places.forEachIndexed { index, option ->
                    Row(
                        Modifier
                            .testTag(TestIds.Book.getIdPlaceItemByPosition(index))
                            .fillMaxWidth()
                            .height(56.dp)
                            .selectable(
                                selected = option.id == selectedOption,
                                role = Role.RadioButton,
                                onClick = {
                                    onPlaceSelected.invoke(option.id)
                                    selectedOption = option.id
                                }
                            )
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null onClick makes the radio button display-only, so taps fall through
                        // to the selectable row and are not handled twice.
                        RadioButton(
                            selected = (option.id == selectedOption),
                            onClick = null,
                            modifier = Modifier.testTag("book_place_selector")
                        )
                        // Padding separates the place name from the radio button.
                        Text(
                            text = option.name,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier
                                .testTag("book_place_text")
                                .padding(start = 16.dp)
                        )
                    }
                }
            }
        }
    }
}
