package com.example.dwkidsandroid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager
import com.example.dwkidsandroid.presentation.MainActivity
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * The app as it runs, for tests: the backend stand-in with the app's base URL pointed at it, the
 * Hilt application's own (checked-in) component, and MainActivity launched from the manifest.
 * Use it as the test's rule; [start] launches the app and waits for home.
 */
class AppRun : TestRule {
    val compose = createEmptyComposeRule()
    lateinit var backend: BackendStandIn
    lateinit var scenario: ActivityScenario<MainActivity>

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            backend = BackendStandIn().startForApp()
            createEmptyStores()
            try {
                base.evaluate()
            } finally {
                if (::scenario.isInitialized) scenario.close()
                settle()
                backend.shutdown()
            }
        }
    }, description)

    /**
     * Stops the application scope's work and lets the calls under way end, so that none of them
     * fails against the stopped stand-in once the next test runs.
     */
    private fun settle() {
        val scope = binding<CoroutineScope>("provideCoroutineScopeProvider").apply { cancel() }
        val calls = binding<OkHttpClient>("provideOkHttpClientProvider").dispatcher
        val end = System.currentTimeMillis() + 5_000
        while ((calls.runningCallsCount() > 0 || !scope.coroutineContext.job.isCompleted) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A fresh install's two preference stores, as empty files. DataStore 1.1.1 reads a missing store
     * file without its lock while the first write may be creating it, and throws the read's
     * FileNotFoundException from a coroutine of the app's; with the files there, no read meets that.
     */
    private fun createEmptyStores() = listOf("provideAppDataStoreNameProvider", "provideUserDataStoreNameProvider").forEach {
        ApplicationProvider.getApplicationContext<Context>().preferencesDataStoreFile(binding(it))
            .apply { parentFile!!.mkdirs() }.createNewFile()
    }

    /** The singleton component the application built, as MainActivity and the view models get it. */
    private val component: Any
        get() = (ApplicationProvider.getApplicationContext<Context>() as GeneratedComponentManager<*>).generatedComponent()!!

    /** One of the component's bindings, read from the provider it holds for it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(provider: String): T = component.javaClass.getDeclaredField(provider)
        .run { isAccessible = true; (get(component) as Provider<T>).get() }

    val profileManager: ProfileManager get() = binding("profileManagerProvider")
    val content: GetContentWithWatchedDataUseCase get() = binding("getContentWithWatchedDataUseCaseProvider")
    val watchedEpisodes: WatchedEpisodesManager get() = binding("watchedEpisodesManagerProvider")
    val appPreferences: PreferencesRepository get() = binding("provideAppPreferencesRepositoryProvider")

    /** Launches MainActivity from the launcher, or from [uri] as a deep link. */
    fun launch(uri: String? = null): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .apply { if (uri != null) setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri)) }
    ).also { scenario = it }

    /** Launches the app and waits until the splash has played and home shows the stand-in's feed. */
    fun start() {
        launch()
        waitFor("All episodes")
    }

    fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    fun waitFor(text: String) = compose.waitUntil(20_000) { shown(text) }

    /**
     * Clicks [node] once it shows. Just after a screen closes, home can still be settling: it fetches
     * its feed again, with its spinner in place of the content until the feed is in, and a CI run once
     * found no avatar there.
     */
    fun clickWhenShown(node: () -> SemanticsNodeInteraction) =
        compose.waitUntil(20_000) { runCatching { node().performClick() }.isSuccess }

    /** Runs the main looper until [done] holds of what [read] gives, for up to 10 s; gives the last value read. */
    fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /** Presses the system back button. */
    fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** The player of the player screen's PlayerView, a view in the activity's window (null while none shows). */
    fun player(): Player? {
        var player: Player? = null
        scenario.onActivity { player = it.window.decorView.playerView()?.player }
        return player
    }

    /** The view model of [type] that hiltViewModel() made for a destination on the back stack (NavHost keeps each entry's store in the activity's). */
    fun <T : ViewModel> viewModel(type: Class<T>): T {
        var found: T? = null
        scenario.onActivity { activity ->
            val store = activity.viewModelStore
            val navigation = store.keys().mapNotNull { store[it] }.single { it.javaClass.simpleName == "NavControllerViewModel" }
            @Suppress("UNCHECKED_CAST")
            val entries = navigation.javaClass.getDeclaredField("viewModelStores").run { isAccessible = true; get(navigation) as Map<String, ViewModelStore> }
            found = entries.values.flatMap { entry -> entry.keys().mapNotNull { entry[it] } }.filterIsInstance(type).last()
        }
        return found!!
    }

    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    /** Signs [email] up at the stand-in (buying the membership when [paid]) and logs the app in with its token. */
    fun logIn(email: String = "parent@example.com", paid: Boolean = false): String = runBlocking {
        withTimeout(20_000) {
            // Logged in with the password: a sign-up's temporary token would be swapped by its validation.
            profileManager.register(email, "Secret123!", 35).first().getOrThrow()
            var token = profileManager.login(email, "Secret123!").first().getOrThrow().token!!
            profileManager.updateToken(token)
            profileManager.userProfile.first { it.token == token }
            if (paid) {
                token = profileManager.completePurchase("account", "purchase-token").first().getOrThrow().token!!
                profileManager.updateToken(token)
            }
            profileManager.userProfile.first { it.token == token && it.subscription != null }
            token
        }
    }

    /** Creates [email]'s account at the stand-in through the app's ProfileManager, without logging the app in. */
    fun register(email: String, password: String = "Secret123!") = runBlocking {
        withTimeout(20_000) { profileManager.register(email, password, 35).first().getOrThrow() }
    }

    /** Saves progress on an episode of the show's season (the first unless given) through the app's own manager. */
    fun watch(showId: String, episodeIndex: Int, watchedMillis: Long, seasonIndex: Int = 0) = runBlocking {
        val episode = content.contentModel.first().shows.first { it.showId == showId }.seasons[seasonIndex].episodes[episodeIndex]
        watchedEpisodes.saveWatchedEpisode(episode.copy(watchedTime = watchedMillis))
    }
}
