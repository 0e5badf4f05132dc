/*
 * Renders a sign-in form driven by AuthViewModel. The screen collects uiState to choose between a
 * spinner and the form, and it listens to actionFlow for navigation commands. The form keeps the
 * login and password itself and sends both to the view model as TextInput on every keystroke and
 * as Send on submit. The view model decides whether submitting is enabled and which error appears,
 * and an attempt counter above five swaps that error for a fixed limit message.
 */
package ru.vallaria.work.ui.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import ru.vallaria.work.R

@Composable
fun AuthScreen(
    viewModel: AuthViewModel = viewModel(),
    navController: NavController
) {
    // collectAsState recomposes the screen on every uiState emission, so the branch below always
    // reflects the latest state.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves, so recomposition never adds a second collector.
    LaunchedEffect(Unit) {
        viewModel.actionFlow.collect {
            when (it) {
                // Navigate and clear the whole back stack
                is AuthAction.Open -> navController.navigate(it.destination) {
                    popUpTo(0)
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.auth_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )

        // Copying state into a local value lets the smart cast to Data hold inside the branch,
        // since a delegated property cannot be smart-cast.
        when (val currentState = state) {
            is AuthState.Data -> Content(viewModel, currentState)
            is AuthState.Loading -> CircularProgressIndicator(modifier = Modifier.size(64.dp))
        }
    }
}

@Composable
private fun Content(
    viewModel: AuthViewModel,
    state: AuthState.Data,
) {
    // rememberSaveable keeps typed text across configuration changes; the view model only receives
    // copies through intents, so these locals are what the fields display.
    var inputLogin by rememberSaveable { mutableStateOf("") }
    var inputPassword by rememberSaveable { mutableStateOf("") }

    Spacer(Modifier.size(16.dp))

    // Each keystroke sends the new login with the current password, so the view model always sees
    // the full pair; the password field mirrors this with the roles swapped.
    TextField(
        value = inputLogin,
        onValueChange = {
            inputLogin = it

            viewModel.onIntent(AuthIntent.TextInput(
                it,
                inputPassword
            ))
        },
        modifier = Modifier
            .testTag(tag = "auth_login_input")
            .fillMaxWidth(),
        label = { Text(stringResource(R.string.auth_login)) },
    )

    Spacer(Modifier.size(16.dp))

    TextField(
        value = inputPassword,
        onValueChange = {
            inputPassword = it

            viewModel.onIntent(
                AuthIntent.TextInput(
                inputLogin,
                it
            ))
        },
        modifier = Modifier
            .testTag(tag = "auth_password_input")
            .fillMaxWidth(),
        label = { Text(stringResource(R.string.auth_password)) },
    )


    Spacer(Modifier.size(16.dp))

    // The click sends the locally held values, while whether it can be pressed depends only on
    // state.isEnabledSend.
    Button(
        onClick = {
            viewModel.onIntent(AuthIntent.Send(inputLogin, inputPassword))
        },
        modifier = Modifier
            .testTag(tag = "auth_sign_button")
            .fillMaxWidth(),
        enabled = state.isEnabledSend,
    ) {
        Text(stringResource(R.string.auth_submit))
    }

    if (state.error != null) {
        // At incorrectAttemptNum 5 the view model's error is still shown, and from 6 on the fixed
        // message replaces it, but only while state.error is non-null.
        Text(
            text = if(viewModel.incorrectAttemptNum <= 5) state.error else "Превышен лимит попыток входа",
            modifier = Modifier
                .testTag(tag = "auth_error"),
            color = Color.Red,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
