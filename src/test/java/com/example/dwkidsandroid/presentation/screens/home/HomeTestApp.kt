package com.example.dwkidsandroid.presentation.screens.home

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.data.api.ContentApiService
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.model.mapper.WatchedEpisodeDataMapper
import com.example.dwkidsandroid.data.repository.ContentRepository
import com.example.dwkidsandroid.data.repository.PreferencesRepositoryImpl
import com.example.dwkidsandroid.data.repository.ProfileRepository
import com.example.dwkidsandroid.data.repository.WatchedEpisodeRepositoryImpl
import com.example.dwkidsandroid.data.source.local.PreferencesLocalDataSource
import com.example.dwkidsandroid.data.source.remote.ContentRemoteDataSource
import com.example.dwkidsandroid.data.source.remote.ProfileDataSourceImpl
import com.example.dwkidsandroid.data.source.remote.WatchedEpisodeRemoteDataSourceImpl
import com.example.dwkidsandroid.di.NetworkModule
import com.example.dwkidsandroid.domain.model.mapper.content.ContentModelDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.SeasonDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.ShowDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.video.StreamingDataDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.watchedepisode.WatchedEpisodeDomainMapper
import com.example.dwkidsandroid.domain.onetrust.OneTrustManager
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationArguments
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.presentation.screens.detail.DetailScreen
import com.example.dwkidsandroid.presentation.screens.detail.DetailTabletContent
import com.example.dwkidsandroid.presentation.screens.detail.DetailViewModel
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.example.dwkidsandroid.ui.theme.DailyWireKidsTheme
import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain

/**
 * Home and detail against the backend stand-in, with the app's own classes wired as the Hilt graph
 * wires them, under a NavHost with the app's route patterns for home, detail, lock and player.
 */
class HomeTestApp {
    private val backend = BackendStandIn().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gson = Gson()
    private val retrofit = NetworkModule().run {
        provideGsonRetrofit(backend.baseUrl, provideBaseRetrofitBuilder(provideOkHttpClient(provideLoggingInterceptor())))
    }
    private val decoder = TokenDecoder(gson)
    private val profileManager = ProfileManager(
        PreferencesRepositoryImpl(PreferencesLocalDataSource(PreferencesDataStore(PreferenceDataStoreFactory.create(scope = scope) {
            Files.createTempDirectory("home").resolve("user.preferences_pb").toFile()
        }))),
        ProfileRepository(ProfileDataSourceImpl(retrofit.create(ProfileApiService::class.java)), gson),
        UserProfileDomainMapper(decoder), decoder, scope
    )
    private val contentRepository = ContentRepository(ContentRemoteDataSource(retrofit.create(ContentApiService::class.java)), gson)
    private val watchedEpisodesManager = WatchedEpisodesManager(
        WatchedEpisodeRepositoryImpl(gson, WatchedEpisodeRemoteDataSourceImpl(retrofit.create(WatchedEpisodeApiService::class.java), WatchedEpisodeDataMapper())),
        profileManager, WatchedEpisodeDomainMapper(), scope
    )
    private val content = GetContentWithWatchedDataUseCase(
        contentRepository, ContentModelDomainMapper(ShowDomainMapper(SeasonDomainMapper())), profileManager, watchedEpisodesManager, scope
    )
    private val shared = SharedViewModel()
    val compose = createAndroidComposeRule<ComponentActivity>()
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun after() {
            scope.cancel()
            backend.shutdown()
        }
    }).around(compose)
    lateinit var nav: NavHostController

    val route get() = nav.currentBackStackEntry?.destination?.route.orEmpty().substringBefore('?')
    fun arg(name: String) = nav.currentBackStackEntry?.arguments?.getString(name)

    fun start(isWideScreen: Boolean = false) {
        val home = HomeScreenViewModelNew(content, profileManager, OneTrustManager(OTPublishersHeadlessSDK(context)))
        val detail = DetailViewModel(profileManager, GetMovieVideoUrl(contentRepository, StreamingDataDomainMapper()), watchedEpisodesManager)
        // The app's activity theme is an AppCompat one; the Cast button needs its opaque colours.
        compose.activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        compose.setContent {
            nav = rememberNavController()
            DailyWireKidsTheme(isWideScreen = isWideScreen) {
                NavHost(nav, AppScreens.HomeScreenNew.name) {
                    composable(AppScreens.HomeScreenNew.name) { HomeScreenNew(nav, home, shared, transition, false, isWideScreen) }
                    screen(AppScreens.DetailScreen) { DetailScreen(nav, detail, shared, isWideScreen) }
                    screen(AppScreens.DetailScreenTablet) {
                        Column { with(DetailTabletContent(nav, detail, shared, isWideScreen)) { Content() } }
                    }
                    screen(AppScreens.ContentLockScreen, NavigationArguments.ARG_AUTH_STATE, NavigationArguments.ARG_PAYWALL_CALL_FROM_STATE) {}
                    screen(AppScreens.VideoPlayerScreen) {}
                }
            }
        }
        waitFor("All shows")
    }

    private fun androidx.navigation.NavGraphBuilder.screen(
        screen: AppScreens,
        vararg arguments: String = arrayOf(
            NavigationArguments.ARG_ANALYTICS_SHOW_COLUMN_INDEX, NavigationArguments.ARG_ANALYTICS_SHOW_ROW_INDEX,
            NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TITLE, NavigationArguments.ARG_ANALYTICS_SHOW_ROW_TYPE
        ),
        content: @androidx.compose.runtime.Composable () -> Unit
    ) = composable(
        screen.name + arguments.joinToString(prefix = "?", separator = "&") { "$it={$it}" },
        arguments.map { navArgument(it) { type = NavType.StringType; nullable = true; defaultValue = null } }
    ) { content() }

    fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    fun waitForRoute(name: String) = compose.waitUntil(20_000) { route == name }

    /** Signs a free user up at the stand-in and logs the app in with its token. */
    fun logIn(email: String = "parent@example.com") = runBlocking {
        withTimeout(20_000) {
            val token = profileManager.register(email, "Secret123!", 35).first().getOrThrow().token!!
            profileManager.updateToken(token)
            profileManager.userProfile.first { it.token == token }
        }
    }

    /** Saves progress on an episode of the show's first season through the app's own manager. */
    fun watch(showId: String, episodeIndex: Int, watchedMillis: Long) = runBlocking {
        val episode = content.contentModel.first().shows.first { it.showId == showId }.seasons[0].episodes[episodeIndex]
        watchedEpisodesManager.saveWatchedEpisode(episode.copy(watchedTime = watchedMillis))
    }
}
