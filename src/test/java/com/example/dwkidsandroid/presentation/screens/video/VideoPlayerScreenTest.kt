package com.example.dwkidsandroid.presentation.screens.video

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.data.api.ContentApiService
import com.example.dwkidsandroid.data.api.ProfileApiService
import com.example.dwkidsandroid.data.api.WatchedEpisodeApiService
import com.example.dwkidsandroid.data.local.datastore.PreferencesDataStore
import com.example.dwkidsandroid.data.model.content.RowDto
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
import com.example.dwkidsandroid.domain.model.content.ContinueWatchingEpisode
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.mapper.content.ContentModelDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.SeasonDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.ShowDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.content.video.StreamingDataDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.profile.UserProfileDomainMapper
import com.example.dwkidsandroid.domain.model.mapper.watchedepisode.WatchedEpisodeDomainMapper
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl
import com.example.dwkidsandroid.domain.useCases.GetRelatedShows
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import com.example.dwkidsandroid.domain.useCases.TokenDecoder
import com.example.dwkidsandroid.domain.watchedepisode.GetContentWithWatchedDataUseCase
import com.example.dwkidsandroid.domain.watchedepisode.WatchedEpisodesManager
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.example.dwkidsandroid.presentation.components.VideoPlayerTimeListener
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player against the backend stand-in, with the app's own classes wired as the Hilt graph
 * wires them: a signed-up free user opens starlab's free first episode; its second is members-only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h480dp-land")
class VideoPlayerScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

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
            Files.createTempDirectory("video").resolve("user.preferences_pb").toFile()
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
    private val viewModel = VideoViewModel(
        GetMovieVideoUrl(contentRepository, StreamingDataDomainMapper()), GetRelatedShows(), watchedEpisodesManager, profileManager,
        // No Play services here: the Cast context task fails, as it does in the app.
        VideoPlayerManager(context, Tasks.forException(IllegalStateException("no Play services")), scope, VideoPlayerTimeListener(scope))
    )
    private val shared = SharedViewModel()
    private lateinit var nav: NavHostController
    private lateinit var show: Show

    @After
    fun tearDown() {
        scope.cancel()
        backend.shutdown()
    }

    /** Signs a free user up on the stand-in, loads the feed and opens the player on [episodeIndex]. */
    private fun openPlayer(episodeIndex: Int) {
        runBlocking {
            withTimeout(20_000) {
                val token = profileManager.register("kid@example.com", "Secret123!", 30).first().getOrThrow().token!!
                profileManager.updateToken(token)
                profileManager.userProfile.first { it.token == token }
                content.fetchContentModel()
                show = content.contentModel.first().shows.first { it.showId == "starlab" }
            }
        }
        compose.mainClock.autoAdvance = false
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "home") {
                composable("home") { Text("home") }
                composable("VideoPlayerScreen") { VideoPlayerScreen(nav, viewModel, shared, isWideScreen = false) }
            }
        }
        shared.shareData(
            "selected_episode_" to show.seasons[0].episodes[episodeIndex],
            "selected_show_episodes" to show.seasons,
            "selected_show_" to show
        )
        compose.runOnUiThread { nav.navigate("VideoPlayerScreen") }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    private fun mediaItem(): MediaItem? = compose.activity.window.decorView.playerView()?.player?.currentMediaItem

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun freeEpisodePlaysWithTheTokenAndCaptionsAndItsProgressReachesHome() {
        openPlayer(0)
        val episode = show.seasons[0].episodes[0]
        waitFor { mediaItem() != null }

        // The stand-in hands a non-trailer episode's URL only to a signed-in session's token.
        val item = mediaItem()!!
        assertEquals("${backend.baseUrl}media/${episode.mainVideoId}/index.m3u8", item.localConfiguration!!.uri.toString())
        assertEquals(episode.captions, item.localConfiguration!!.subtitleConfigurations.single().uri.toString())

        // What the player reports at a pause is posted as user activity and comes back as home's continue row.
        viewModel.saveWatchedEpisode(120_000L, episode)
        val resumed = runBlocking {
            withTimeout(20_000) {
                content.contentModel.first { model -> model.homeContentRows.any { it.contentType == RowDto.CarouselType.CONTINUE } }
                    .homeContentRows.first { it.contentType == RowDto.CarouselType.CONTINUE }.content as List<*>
            }
        }.single() as ContinueWatchingEpisode
        assertEquals(episode.mainVideoId, resumed.latestEpisode.mainVideoId)
        assertEquals(120_000L, resumed.latestEpisode.watchedTime)
    }

    @Test
    fun failedUrlStopsTheSpinnerAndShowsTheError() {
        // The free user may not stream the members-only second episode.
        openPlayer(1)
        waitFor { viewModel.uiState.value.action is VideoUiState.GenericError }
        val message = viewModel.uiState.value.action!!.message
        waitFor { shown(message) }
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }
}
