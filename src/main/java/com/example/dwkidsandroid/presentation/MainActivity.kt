/*
 * Hosts the whole Compose UI and wires in analytics, Google Play in-app updates, subscription
 * checks and an optional deep-link token. onCreate starts the update check, registers analytics,
 * parses the launch URI into DeepLinkData and then composes the screen. The window width class
 * decides a wide-screen flag that is shared by the theme, ConceptApp and the orientation rule
 * applied on each navigation change. showUpdateBanner is Compose state: the update task callbacks
 * write it and ConceptApp reads it, so each change recomposes the banner. onResume restarts an
 * update that is already in progress and checks subscriptions again.
 */
package com.example.dwkidsandroid.presentation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.example.dwkidsandroid.domain.analytics.AnalyticsDestinationChangedListener
import com.example.dwkidsandroid.domain.analytics.AnalyticsManager
import com.example.dwkidsandroid.presentation.googlePlayBillingLibrary.SubscriptionManager
import com.example.dwkidsandroid.presentation.navigation.AppNavigation
import com.example.dwkidsandroid.presentation.navigation.AppScreens
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.ui.theme.DailyWireKidsTheme
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Set to true only when an allowed update is available. Set back to false when the install
     * status is INSTALLED, or when reading the result fails with anything other than
     * IllegalStateException.
     */
    private var showUpdateBanner by mutableStateOf(false)

    @Inject
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Because this is fixed to IMMEDIATE, checkForAppUpdates only ever takes the IMMEDIATE branch
     * of its when.
     */
    private val updateType = AppUpdateType.IMMEDIATE

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * The opt-in is required by calculateWindowSizeClass, which is still an experimental Material
     * 3 API.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: it performs the Hilt injection that checkForAppUpdates and addObserver
        // depend on.
        super.onCreate(savedInstanceState)

        // Check for app updates
        checkForAppUpdates()

        // Register the analytics manager as a lifecycle observer
        lifecycle.addObserver(analyticsManager)

        // Track the app launch.
        AnalyticsManager.Default.appLaunched(this)

        // Variable to store the received data
        val data = handleDeepLink(intent.data)

        // Log the data for debugging purposes
        Timber.d("MainActivity: data from deep link - ${data != null}")

        setContent {
            // Material width classes split at 600dp and 840dp. For example, a 411dp-wide phone is
            // Compact, which gives isWideScreen false, and a 700dp-wide tablet is Medium, which
            // gives true.
            val windowSizeClass = calculateWindowSizeClass(activity = this)

            val isWideScreen = if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Medium
                || windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded
            ) {
                true
            } else {
                false
            }

            // rememberNavController keeps the same controller across recompositions, so the
            // DisposableEffect keyed on it is not restarted.
            val navController = rememberNavController()

            // Every destination change except to VideoPlayerScreen re-applies the orientation
            // rule, and the super call still logs the screen view for every destination, the video
            // player included. The listener is added once per navController (and removed with it),
            // not on every recomposition.
            DisposableEffect(navController) {
                val listener = object : AnalyticsDestinationChangedListener() {
                    override fun onDestinationChanged(
                        controller: NavController,
                        destination: NavDestination,
                        arguments: Bundle?
                    ) {
                        // If the user is not on the Video Player screen, ensure screen is in PORTRAIT mode
                        val destinationRoute = destination.route!!
                        val appScreen = AppScreens.asAppScreen(destinationRoute)
                        if (appScreen != AppScreens.VideoPlayerScreen) {
                            // Wide screens get an unlocked orientation and phones get portrait. On
                            // VideoPlayerScreen this step is skipped, so whatever orientation was
                            // last requested stays in place.
                            lockPhonePortraitOrientation(isWideScreen, activity = this@MainActivity)
                        }

                        // Log the screen view to analytics.
                        super.onDestinationChanged(controller, destination, arguments)
                    }
                }
                // The matching removal in onDispose keeps a listener from outliving the controller
                // when the composition leaves.
                navController.addOnDestinationChangedListener(listener)
                onDispose { navController.removeOnDestinationChangedListener(listener) }
            }
            // The theme takes the same isWideScreen flag as the navigation tree.
            DailyWireKidsTheme(
                isWideScreen = isWideScreen
            ) {
                // Reading showUpdateBanner here subscribes this content to it. The value is passed
                // positionally into the showUpdateAppBanner parameter.
                ConceptApp(
                    navController = navController,
                    data = data,
                    isWideScreen = isWideScreen,
                    subscriptionManager = subscriptionManager,
                    showUpdateBanner
                )
            }

            // Check if the activity was launched via a deep link; navigates once, not on every
            // recomposition.
            LaunchedEffect(data) {
                // Only the route changes here. The token itself reaches the screens as
                // deepLinkData, passed through ConceptApp into AppNavigation.
                if (data != null) {
                    // Navigate to the deep link screen
                    navController.navigate("HomeScreenNew")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // An IMMEDIATE update covers the app. If the user leaves and comes back while a
        // developer-triggered update is still running, the flow is started again so that it
        // carries on.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() ==
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // If an in-app update is already running, resume the update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    REQUEST_CODE_UPDATE
                )
            }
        }

        // Runs on every resume, including the first one after onCreate.
        subscriptionManager.checkSubscriptions()
    }

    private fun handleDeepLink(uri: Uri?): DeepLinkData? {
        if (uri != null) {
            if (uri.scheme == "https" && uri.host == "www.deeplink-host.example") {
                val id = uri.getQueryParameter("id")
                if (id != null) {
                    return DeepLinkData(login_token = id)
                }
            }
        }
        return null
    }

    private fun checkForAppUpdates() {
        // A failed update-info request is only logged; it does not change showUpdateBanner.
        appUpdateManager.appUpdateInfo.addOnFailureListener {
            Timber.e("In-app updated failure: ${it.message}")
        }

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // Checks if app update is available
            val isUpdateAvailable =
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

            // Checks that Play permits the chosen update type for this install. Any type other
            // than FLEXIBLE or IMMEDIATE counts as not allowed.
            val isUpdateAllowed = when (updateType) {
                AppUpdateType.FLEXIBLE -> appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
                AppUpdateType.IMMEDIATE -> appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.IMMEDIATE
                )
                else -> false
            }

            // Both conditions must hold. The banner is raised before the full-screen flow starts,
            // and REQUEST_CODE_UPDATE tags the flow's activity result.
            if (isUpdateAllowed && isUpdateAvailable) {
                showUpdateBanner = true

                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    REQUEST_CODE_UPDATE
                )
            }
        }

        // it.result is read inside try because reading the task result can throw. Only the
        // INSTALLED status changes state here; every other status leaves the banner as it is.
        appUpdateManager.appUpdateInfo.addOnCompleteListener {
            try {
                val appUpdateResult = it.result
                val appUpdateStatus = appUpdateResult.installStatus()

                when (appUpdateStatus) {
                    InstallStatus.INSTALLED -> {
                        showUpdateBanner = false
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // IllegalStateException is only logged and the banner keeps its value. Any other
                // exception is logged and hides the banner.
                when (e) {
                    is IllegalStateException -> {
                        Timber.e("Update is not completed yet!")
                    }
                    else -> {
                        Timber.e("In-app update completion failure: ${e.message}")
                        showUpdateBanner = false
                    }
                }
            }
        }
    }

    /**
     * Carries the id query parameter from the launch URI, under the name login_token, into the
     * navigation graph.
     */
    data class DeepLinkData(var login_token: String)
}

/**
 * Stateless wrapper that places AppNavigation in a centred column on the dark background colour,
 * passing every argument straight through.
 */
@Composable
fun ConceptApp(
    navController: NavHostController,
    data: MainActivity.DeepLinkData?,
    isWideScreen: Boolean,
    subscriptionManager: SubscriptionManager,
    showUpdateAppBanner: Boolean
) {
    Column(
        modifier = Modifier.background(color = ColorsExtra.solidDark100),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppNavigation(
            navHostController = navController,
            deepLinkData = data,
            isWideScreen = isWideScreen,
            subscriptionManager = subscriptionManager,
            showUpdateBanner = showUpdateAppBanner
        )
    }
}

/**
 * On small screen/Phone, this app set the default screen orientation to portrait.
 */
private fun lockPhonePortraitOrientation(isWideScreen: Boolean, activity: Activity) {
    // UNSPECIFIED hands the choice back to the system and sensors. USER_PORTRAIT keeps phones in
    // portrait, allowing either portrait direction if the user's rotation setting permits it.
    if (isWideScreen) {
        // Clear the requested orientation to allow the app to accept orientation from the device
        // sensors
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else {
        // Default the orientation to Portrait mode
        activity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }
}

/**
 * Passed to both startUpdateFlowForResult calls, so that their results can be told apart from
 * other activity results.
 */
private const val REQUEST_CODE_UPDATE = 438691
