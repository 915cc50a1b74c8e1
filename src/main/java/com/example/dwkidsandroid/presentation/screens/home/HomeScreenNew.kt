/*
 * Renders the home screen: once the enter transition settles it asks the view model to fetch
 * shows, then collects its UI state and shows either a loading spinner or the content rows, with a
 * 1.5-second crossfade between them. One-shot actions in that state are turned into navigation or
 * shared-view-model writes and then reported back with onActionHandled. While the first row is at
 * the top, scroll offset drives both the hero background image and how opaque the action bar
 * backdrop is. SystemUI makes the system bars transparent and draws the app edge to edge, using a
 * different path below API 30.
 */
package com.example.dwkidsandroid.presentation.screens.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AppBar
import com.example.dwkidsandroid.presentation.components.BackgroundImage
import com.example.dwkidsandroid.presentation.components.GetListOfRow
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.presentation.navigation.NavigationUtils
import com.example.dwkidsandroid.presentation.navigation.SharedViewModel
import com.example.dwkidsandroid.presentation.screens.auth.AuthMainStates
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.utils.asImmutableList
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.math.min

@Composable
fun HomeScreenNew(
    navController: NavController,
    homeViewModel: HomeScreenViewModelNew,
    sharedViewModel: SharedViewModel,
    transition: Transition<EnterExitState>,
    showUpdateAppBanner: Boolean,
    isWideScreen: Boolean
) {
    // Restarts whenever the running flag flips, but fetches only when the current and target
    // states have the same name, i.e. the transition is at rest. For example, at the start of an
    // enter the states are PreEnter and Visible, so nothing happens; when it finishes both are
    // Visible and the fetch runs.
    LaunchedEffect(transition.isRunning) {
        if (transition.targetState.name == transition.currentState.name) {
            homeViewModel.fetchShowsData()
        }
    }

    val context = LocalContext.current
    val view = LocalView.current
    // Written by the rows' hero callback through HeroImageUrlSetter and read by BackgroundImage,
    // so the backdrop follows whichever hero image the list reports.
    val currentHeroImageUrl = remember { mutableStateOf("") }
    val controller = rememberSystemUiController()
    val configuration = LocalConfiguration.current

    val scrollState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every change of
    // the first visible index (for example going from 3 to 4).
    val firstItemVisible: Boolean by remember {
        derivedStateOf { scrollState.firstVisibleItemIndex == 0 }
    }
    val homeUiState by homeViewModel.uiState.collectAsStateWithLifecycle()
    val homeScreenModel = homeUiState.homeScreenModel

    // Keyed on the whole state object, so every new state re-runs the dispatch. onActionHandled is
    // called after every branch, None included, so each action is acted on once.
    LaunchedEffect(homeUiState) {
        when (val action = homeUiState.action) {
            is HomeUiState.OpenProfilePage -> {
                NavigationUtils.navigate(navController, AppScreens.ContentLockScreen, AuthMainStates.AgeGate)
            }

            is HomeUiState.OpenShow -> {
                // The show is written to the shared view model before navigation starts.
                sharedViewModel.shareData("selected_show_", action.show)
                // The isWideScreen flag is passed to resolve together with the target screen; the
                // analytics list is spread into varargs.
                AppScreens.resolve(
                    navController,
                    AppScreens.DetailScreen,
                    isWideScreen,
                    analyticArgs = *action.analyticArgs.toTypedArray()
                )
            }

            is HomeUiState.OpenEpisode -> {
                // Episode, every season and the show are stored in one call before the player
                // screen is opened.
                sharedViewModel.shareData(
                    "selected_episode_" to action.episode,
                    "selected_show_episodes" to action.allSeasons,
                    "selected_show_" to action.show,
                )
                NavigationUtils.navigate(
                    navController,
                    AppScreens.VideoPlayerScreen,
                    *action.analyticArgs.toTypedArray()
                )
            }

            is HomeUiState.RequestPaywall -> {
                // Unauthorised users go to the lock screen with only the origin, while signed-in
                // users get the Payment state ahead of the same origin.
                if (!action.isUserAuthorized) {
                    NavigationUtils.navigate(navController, AppScreens.ContentLockScreen, action.from)
                } else {
                    // Has account then open payment screen
                    NavigationUtils.navigate(
                        navController,
                        AppScreens.ContentLockScreen,
                        AuthMainStates.Payment,
                        action.from
                    )
                }
            }

            HomeUiState.None -> Unit

            is HomeUiState.OpenPrivacy -> navController.navigate("LegalScreen")
            is HomeUiState.OpenOneTrust -> (context as AppCompatActivity).also {
                action.oneTrustManager.showBannerUI(it)
            }
        }
        // Reached after every branch, so this must stay the last step of the effect.
        homeViewModel.onActionHandled()
    }

    // Called on every recomposition of the home screen, so the bar settings are applied again each
    // time.
    SystemUI(view, controller, configuration)
    // Keyed on isLoading alone, so changes inside the loaded state do not start a new fade.
    Crossfade(
        (homeUiState.isLoading),
        animationSpec = tween(durationMillis = 1500), label = "home-fade"
    ) { loading ->
        when (loading) {
            true -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorsExtra.solidDark100),
                contentAlignment = Alignment.Center
            ) { ProgressIndicatorLoading() }

            false -> {

                // Keyed on Unit inside the loaded branch, so the consent check runs each time this
                // branch enters composition. That happens after every switch from loading to
                // loaded, not just once per screen.
                LaunchedEffect(Unit) {
                    openOneTrustFromHome(homeViewModel)
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorsExtra.solidDark100),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no model yet, no rows are drawn, but the action bar below still is.
                    homeScreenModel?.let { model ->
                        if (!isWideScreen) {
                            // The hero backdrop appears only on narrow screens and only while the
                            // first row is at the top. The offset is passed as a lambda so
                            // BackgroundImage reads it when needed rather than at composition.
                            if (firstItemVisible) {
                                BackgroundImage(currentHeroImageUrl.value) {
                                    scrollState.firstVisibleItemScrollOffset
                                }
                            }
                        }
                        // The empty clickable on a zIndex 3 box consumes taps, so the rows beneath
                        // do not react while the banner covers them.
                        if (showUpdateAppBanner) {
                            Box(
                                modifier = Modifier
                                    .zIndex(3F)
                                    .clickable { },
                                contentAlignment = Alignment.TopStart
                            ) {
                                UpdateAppBanner()
                            }
                        }
                        // Computed once per composition and shared by the show and continue-card
                        // handlers.
                        val analyticsCall = ContentRowAnalyticsCall(model)

                        // Every row callback goes through a helper built from the view model, so
                        // clicks end up as state actions handled by the effect above.
                        GetListOfRow(
                            modifier = Modifier,
                            rows = model.homeContentRows.asImmutableList(),
                            state = scrollState,
                            isWideScreen = isWideScreen,
                            onHeroImageUpdated = HeroImageUrlSetter(currentHeroImageUrl),
                            onPlayButtonClick = HeroPlayEpisodeAction(homeViewModel),
                            onEpisodeCardClick = ContinueCardEpisodeAction(homeViewModel, analyticsCall),
                            onCardClick = ShowAction(homeViewModel, analyticsCall),
                            onPrivacyClick = OpenPrivacyAction(homeViewModel),
                            onCTAClick = HandleCtaAction(homeViewModel),
                        )
                    }
                    // Declared after the rows inside the same Box, so it draws over them. The
                    // offset again goes in as a lambda.
                    ActionBar(
                        firstItemVisible,
                        { scrollState.firstVisibleItemScrollOffset },
                        homeUiState.currentUser.avatarUrl,
                        homeUiState.isLoggedIn,
                        OpenProfileAction(homeViewModel),
                    )
                }
            }
        }
    }
}

/**
 * Defaults let callers omit the arguments; HomeScreenNew passes its own view, controller and
 * configuration.
 */
@Composable
fun SystemUI(
    view: View = LocalView.current,
    controller: SystemUiController = rememberSystemUiController(),
    configuration: Configuration = LocalConfiguration.current
) {
    // SideEffect runs after each successful composition, so these bar settings are applied again
    // on every recomposition.
    SideEffect {
        controller.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = false,
            isNavigationBarContrastEnforced = true,
            transformColorForLightContent = TransparentColor
        )

        // On API 30 and above the navigation bar is hidden through the controller, and swiping in
        // shows it only temporarily.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller.isNavigationBarVisible = false
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        // Below API 30 the deprecated visibility flags are set on the decor view directly to get
        // sticky immersive mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Needs an Activity somewhere in the context's wrapper chain; getActivity returns null
            // otherwise.
            val window = view.context.getActivity()!!.window
            window.navigationBarColor = Color.Transparent.toArgb()

            // Hide the navigation bar in sticky immersive mode
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )

        }
    }
    // Runs during composition itself, before the SideEffect above. On API 30 and above the
    // SideEffect's transient-bars behaviour is therefore applied after this one.
    val window = view.context.getActivity()!!.window

    // With decor fitting turned off, content draws under the system bars, which is why ActionBar
    // adds status bar insets itself.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    // System bars come back when the user swipes in from a screen edge
    WindowInsetsControllerCompat(window, window.decorView).systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
}

@Preview
@Composable
fun PreviewPrivacySection() {
    // Preview with an empty click handler.
    PrivacySection({
        // Show PrivacyPage
    })
}

@Composable
fun PrivacySection(onClick: () -> Unit) {
    // The 45 dp bottom padding keeps the text clear of the screen's lower edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 20.dp, end = 20.dp, bottom = 45.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the icon and label row is clickable, not the explanatory text below it.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onClick.invoke() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_lock_privacy),
                contentDescription = "lock",
                modifier = Modifier.size(12.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.privacy_section_button_text),
                color = ColorsExtra.solidLight100,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.privacy_section_text),
            color = ColorsExtra.transparentLight40,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity. For example, a
 * ContextThemeWrapper around an Activity resolves to that Activity, and a context that is neither
 * returns null.
 */
internal fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}


@Preview
@Composable
fun PreviewLoadingIndicator() {
    ProgressIndicatorLoading()
}

/**
 * Defaults give a light spinner on a faint track, centred in all the space it is given.
 */
@Composable
fun ProgressIndicatorLoading(
    progressColor: Color = ColorsExtra.solidLight100,
    trackColor: Color = ColorsExtra.transparentLight20
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = progressColor,
            trackColor = trackColor
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionBar(
    firstItemVisible: Boolean,
    scrollOffsetProvider: () -> Int,
    userAvatarUrl: String,
    showUserAvatar: Boolean,
    onUserAvatarClick: () -> Unit,
) {

    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the backdrop to the app bar without affecting the outer Box.
        // Reading the offset inside graphicsLayer updates alpha at draw time without
        // recomposition. Alpha is offset/1400 capped at 1, so an offset of 700 gives 0.5 and 2800
        // gives 1. When the first item is not visible alpha is left at its default of 1, fully
        // opaque.
        Box(
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer {
                    if (firstItemVisible) {
                        alpha = min((scrollOffsetProvider().toFloat() / 1400F), 1F)
                    }
                }
                .background(ColorsExtra.solidDark100)
        )
        // A transparent container lets the fading backdrop behind show through, and zIndex 3 keeps
        // the bar above it.
        AppBar(
            modifier = Modifier.zIndex(3F),
            statusBars = WindowInsets.statusBars,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            userAvatarUrl = userAvatarUrl,
            showUserAvatar = showUserAvatar,
            showLogo = true
        ) { onUserAvatarClick.invoke() }
    }
}

@Composable
fun UpdateAppBanner() {
    // A translucent layer over the whole screen with the update message centred on it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorsExtra.transparentDark50)
            .zIndex(3F),
        contentAlignment = Alignment.Center
    ) {
        Text(
            stringResource(R.string.please_update_on_the_play_market),
            color = ColorsExtra.solidLight100,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 30.sp)
        )
    }
}
