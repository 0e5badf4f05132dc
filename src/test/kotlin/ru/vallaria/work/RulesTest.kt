/*
 * Checks the rules below the screens without the UI: login format validation, mapping of server
 * JSON into entities, and page keys. The mapping tests start a local HttpServer that gives the
 * same JSON for every path, point Constants.SERVER_ADDRESS at it and call the repositories
 * directly. The paging tests hand a lambda of fake pages to each PagingSource and compare the
 * prevKey and nextKey of successive loads. The credentials source is built in init, because the
 * repositories here are given CredentialsLocalDataSource.getInstance().
 */
package ru.vallaria.work

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.vallaria.work.AppHost.waitUntil
import ru.vallaria.work.core.Constants
import ru.vallaria.work.data.PassRepositoryImpl
import ru.vallaria.work.data.UserRepositoryImpl
import ru.vallaria.work.data.local.CredentialsLocalDataSource
import ru.vallaria.work.data.local.UserLocalDataSource
import ru.vallaria.work.data.network.PassNetworkDataSource
import ru.vallaria.work.data.network.UserNetworkDataSource
import ru.vallaria.work.domain.entities.PassEntity
import ru.vallaria.work.ui.admin.view.UsersPassesPagingSource
import ru.vallaria.work.ui.login.LoginViewModel
import ru.vallaria.work.ui.profile.PassesPagingSource
import java.net.InetAddress
import java.net.InetSocketAddress

/** The rules that the screens rest on: the login format, the mapping of the server's answers, the page keys. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null

    init {
        // Runs for each test instance, before any test body calls getInstance.
        CredentialsLocalDataSource.buildSource(context.getSharedPreferences("token", Context.MODE_PRIVATE))
    }

    @After
    fun stop() {
        server?.stop(0)
    }

    /** A server that answers every request with 200 and the given JSON, as a faulty site server might. */
    private fun serverAnswering(json: String) {
        // The mapping test calls this once per field, so the previous server is stopped before a
        // new one is made.
        server?.stop(0)
        // Port 0 lets the system pick a free loopback port, which is read back from address.port
        // for the app's server address. A backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length equals the body's byte count, and closing the body stream
                // ends the exchange.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
            Constants.SERVER_ADDRESS = "http://127.0.0.1:${address.port}"
        }
    }

    @Test
    fun loginFormat() {
        // The factory takes the application from the extras under APPLICATION_KEY.
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, context) }
        val viewModel = LoginViewModel.Factory.create(LoginViewModel::class.java, extras)
        // The invalid cases cover empty, too short, a leading digit, an underscore, a space and
        // Cyrillic letters.
        val cases = mapOf(
            "ab1" to true, "Ivanov2" to true,
            "" to false, "ab" to false, "1ab" to false, "ab_c" to false, "ab c" to false, "иван" to false,
        )
        for ((login, valid) in cases) {
            viewModel.changeLogin(login)
            // The check finishes asynchronously. The login is the assertion message, so a failure
            // names the case.
            waitUntil { viewModel.state.value is LoginViewModel.State.LoginCheckCompleted }
            assertEquals(login, LoginViewModel.State.LoginCheckCompleted(valid), viewModel.state.value)
        }
    }

    /**
     * Builds a user JSON object with the named field set to null. For example, user("photo")
     * yields "photo": null and keeps every other value, and with no argument nothing is null.
     * String values already carry their JSON quotes, while authority_id and isCardBlocked stay
     * bare.
     */
    private fun user(field: String? = null) = listOf(
        "authority_id" to "1", "name" to "\"Анна\"", "lastVisit" to "\"2026-12-16T08:31:20\"",
        "photo" to "\"http://127.0.0.1/a.png\"", "position" to "\"Инженер\"", "username" to "\"anna\"",
        "isCardBlocked" to "false",
    ).joinToString(",", "{", "}") { (key, value) -> "\"$key\": ${if (key == field) "null" else value}" }

    @Test
    fun userMappingFailsOnAMissingFieldButLastVisit() = runBlocking {
        val repository = UserRepositoryImpl(CredentialsLocalDataSource.getInstance(), UserLocalDataSource, UserNetworkDataSource)
        // A null in any one of these fields makes getUserByLogin return a failure whose message
        // starts with "Null user".
        for (field in listOf("name", "photo", "position", "authority_id", "isCardBlocked")) {
            serverAnswering(user(field))
            val result = repository.getUserByLogin("anna")
            assertTrue(field, result.exceptionOrNull()?.message?.startsWith("Null user") == true)
        }
        // A null lastVisit is the exception: it maps to an empty string, and authority_id 1 still
        // gives a user who can enter the admin UI.
        serverAnswering(user("lastVisit"))
        val user = repository.getUserByLogin("anna").getOrThrow()
        assertEquals("", user.lastVisit)
        assertTrue(user.canEnterAdminUi)
    }

    @Test
    fun passesWithAMissingTerminalTypeNameOrTimeAreSkipped() = runBlocking {
        // Only the first pass is complete. Each of the others lacks one of terminal, type, name or
        // time.
        serverAnswering(
            """[
            {"localDateTime": "2026-12-16T08:00:00", "terminal": {"type": "Вход", "name": "Главный вход"}},
            {"localDateTime": "2026-12-16T09:00:00", "terminal": null},
            {"localDateTime": "2026-12-16T10:00:00", "terminal": {"type": null, "name": "Главный вход"}},
            {"localDateTime": "2026-12-16T11:00:00", "terminal": {"type": "Вход", "name": null}},
            {"localDateTime": null, "terminal": {"type": "Вход", "name": "Главный вход"}}
            ]"""
        )
        val repository = PassRepositoryImpl(PassNetworkDataSource, CredentialsLocalDataSource.getInstance())
        val expected = listOf(PassEntity("Вход", "Главный вход", "2026-12-16T08:00:00"))
        assertEquals(expected, repository.getCurrentPasses(0, 10).getOrThrow())
        // Passes of the current user and of an employee are filtered by the same rule.
        assertEquals(expected, repository.getUsersPasses(0, 10, "anna").getOrThrow())
    }

    private val pass = PassEntity("Вход", "Главный вход", "2026-12-16T08:00:00")

    /**
     * A fake page loader. Pages 0 to lastPage succeed and the last one holds half the requested
     * size, so 10 gives 5. Any page past lastPage fails with a Status 500 error.
     */
    private fun pages(lastPage: Int): suspend (Int, Int) -> Result<List<PassEntity>> = { page, size ->
        if (page > lastPage) Result.failure(IllegalStateException("Status 500")) else
            Result.success(List(if (page == lastPage) size / 2 else size) { pass })
    }

    private fun assertKeys(source: PagingSource<Int, PassEntity>) = runBlocking {
        // A refresh with a null key loads page 0, which has no previous key and 1 as its next key.
        val first = source.load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page
        assertEquals(null to 1, first.prevKey to first.nextKey)
        val middle = source.load(LoadParams.Append(1, 10, false)) as LoadResult.Page
        assertEquals(0 to 2, middle.prevKey to middle.nextKey)
        // A page shorter than the load size, 5 of 10, ends paging, so nextKey is null.
        val last = source.load(LoadParams.Append(2, 10, false)) as LoadResult.Page
        assertEquals(5, last.data.size)
        assertEquals(1 to null, last.prevKey to last.nextKey)
        // The loader's failure comes back as LoadResult.Error rather than being thrown.
        assertTrue(source.load(LoadParams.Append(3, 10, false)) is LoadResult.Error)
    }

    @Test
    fun pageKeysOfTheUsersPasses() = assertKeys(PassesPagingSource(pages(lastPage = 2)))

    @Test
    fun pageKeysOfAnEmployeesPassesAskForThatEmployee() {
        val logins = mutableSetOf<String>()
        val request = pages(lastPage = 2)
        // The lambda records every login it is asked for. The set holding only "ivanov" shows that
        // each load used the source's login.
        assertKeys(UsersPassesPagingSource({ page, size, login -> logins += login; request(page, size) }, "ivanov"))
        assertEquals(setOf("ivanov"), logins)
    }
}
