package com.example.dwkidsandroid.domain.analytics

import android.content.Context
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.stringKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.example.dwkidsandroid.data.model.analytics.AccountRoute
import com.example.dwkidsandroid.data.model.analytics.AnalyticEvent
import com.example.dwkidsandroid.data.model.analytics.AnalyticRoute
import com.example.dwkidsandroid.data.model.analytics.DefaultRoute
import com.example.dwkidsandroid.data.model.analytics.LandingCTAClickAnalyticsEvent
import com.example.dwkidsandroid.data.model.analytics.PaywallRoute
import com.example.dwkidsandroid.data.model.analytics.PaywallViewAnalyticsEvent
import com.example.dwkidsandroid.data.model.analytics.PlayerRoute
import com.example.dwkidsandroid.data.model.analytics.ShowRoute
import com.example.dwkidsandroid.data.model.analytics.SignUpFormRoute
import com.example.dwkidsandroid.data.model.analytics.SignUpRoute
import com.example.dwkidsandroid.data.model.analytics.SubscriptionPurchasedRoute
import com.example.dwkidsandroid.data.model.analytics.SubscriptionRoute
import com.example.dwkidsandroid.data.repository.AnalyticsRepository
import com.example.dwkidsandroid.data.repository.PreferencesRepository
import com.example.dwkidsandroid.domain.model.profile.UserProfile
import com.example.dwkidsandroid.domain.useCases.ProfileManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class AnalyticsManager @Inject constructor(
    @ApplicationContext context: Context,
    private val preferences: PreferencesRepository,
    private val profileManager: ProfileManager,
    private val analyticsRepository: AnalyticsRepository,
    private val scope: CoroutineScope
) : DefaultLifecycleObserver {

    private var sessionId = generateSessionId()
    private var screenEventJob: Job? = null

    private var lastAnalyticRoute: AnalyticRoute = DefaultRoute

    private val deviceId: Flow<String> = preferences.readPreferencesStream(
        DEVICE_ID,
        ""
    ).map { savedValue ->
        savedValue.ifBlank {
            val generatedValue = context.getDeviceId()
            preferences.savePreferenceItem(DEVICE_ID, generatedValue)
            generatedValue
        }
    }

    private val baseInfo = combine(
        profileManager.getUserProfile(),
        deviceId
    ) { userProfile, deviceId ->
        AnalyticBaseInfo(
            userId = userProfile.recurly,
            email = userProfile.email,
            deviceId = deviceId,
            sessionId = sessionId,
            token = userProfile.token,
            planType = userProfile.planType,
            subscUuid = userProfile.subscription?.id
        )
    }.stateIn(scope, SharingStarted.Eagerly, AnalyticBaseInfo("", "", "", "", "", "", null))

    private data class AnalyticBaseInfo(
        val userId: String,
        val email: String,
        val deviceId: String,
        val sessionId: String,
        val token: String,
        val planType: String,
        val subscUuid: String?
    )

    override fun onStart(owner: LifecycleOwner) {
        // Each start of an observed lifecycle owner begins a new session.
        sessionId = generateSessionId()
        Timber.d("Updating session ID")
    }

    private fun <T : AnalyticEvent> logEvent(
        filterData: suspend (AnalyticBaseInfo) -> Boolean = { true },
        onDataReady: (AnalyticBaseInfo, UserProfile) -> Pair<String, T>
    ) {
        scope.launch(Dispatchers.IO) {
            // Waits for the first base info that passes filterData, then stops collecting.
            // baseInfo starts as all-empty strings, so an event with the default filter can be
            // sent with those empty fields if it fires before the profile and device ID emit.
            baseInfo.filter(filterData).take(1).collect { info ->
                val user = profileManager.getUserProfile().first()
                val (eventName, event) = onDataReady(info, user)
                // Runs the repository call as a child coroutine, so take(1) ends collection
                // without waiting for the call to finish.
                launch {
                    Timber.d("Running logging... $eventName")
                    analyticsRepository.logEvent(
                        authorization = user.token,
                        eventName = eventName,
                        body = event
                    )
                }
            }
        }
    }


    object Auth {

        fun registrationComplete(context: Context) = usingManager(context) { analytics ->
            analytics.logEvent { _, _ ->
                "registration_complete" to ContinueRegistrationClickAnalyticsEvent()
            }
        }
    }

    object Purchase {

        fun subscriptionPaid(
            context: Context,
            planCode: String,
            calculatePrice: () -> Double
        ) = usingManager(context) { analytics ->
            analytics.logEvent { _, profile ->
                val price = calculatePrice()
                "subscription_paid" to SubscriptionPaidAnalyticsEvent(
                    screenName = analytics.lastAnalyticRoute.correspondingScreen(),
                    planName = profile.planType,
                    revenue = price,
                    paidBefore = !profile.subscription?.endDate.isNullOrEmpty(),
                    planCode = planCode
                )
            }
        }

        fun paywallView(
            context: Context,
            route: AnalyticRoute = PaywallRoute,
            from: PaywallViewAnalyticsEvent.CalledFrom = PaywallViewAnalyticsEvent.CalledFrom.NONE
        ) = usingManager(context) { analytics ->
            analytics.logEvent(
                filterData = { it.userId.isNotBlank() },
                onDataReady = { baseInfo, _ ->
                    "paywall_view" to PaywallViewAnalyticsEvent(
                        cameFrom = if (from == PaywallViewAnalyticsEvent.CalledFrom.NONE) route.toPaywallParent() else from,
                        sessionId = baseInfo.sessionId
                    )
                }
            )
        }

        fun ctaClicked(
            context: Context,
            element: String,
            fromLocation: LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation? = null
        ) = usingManager(context) { analytics ->
            analytics.logEvent(
                filterData = { it.userId.isNotBlank() },
                onDataReady = { baseInfo, _ ->
                    "landing_cta_click" to LandingCTAClickAnalyticsEvent(
                        analytics.lastAnalyticRoute.correspondingScreen(),
                        element,
                        fromLocation ?: analytics.lastAnalyticRoute.toCTALocation(),
                        baseInfo.sessionId
                    )
                }
            )
        }

        private fun AnalyticRoute.toPaywallParent(): PaywallViewAnalyticsEvent.CalledFrom = when {
            // Compared by equality, so only the DefaultRoute object itself maps to Landing.
            this == DefaultRoute -> PaywallViewAnalyticsEvent.CalledFrom.Landing
            this is ShowRoute || this is PlayerRoute -> PaywallViewAnalyticsEvent.CalledFrom.EpisodeCard
            this is AccountRoute -> PaywallViewAnalyticsEvent.CalledFrom.Profile
            else -> PaywallViewAnalyticsEvent.CalledFrom.SignUp
        }

        private fun AnalyticRoute.toCTALocation(): LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation =
            when (this) {
                is PaywallRoute -> LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.Paywall
                is SignUpRoute,
                is SignUpFormRoute -> LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.SignUpCard

                is SubscriptionRoute,
                is SubscriptionPurchasedRoute -> LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.SubscriptionPage

                is AccountRoute -> LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.Profile
                else -> LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation.Paywall
            }
    }

    object Default {

        fun appLaunched(context: Context) = usingManager(context) { analytics ->
            analytics.logEvent { baseInfo, _ ->
                "app_launched" to AppLaunchedAnalyticsEvent(baseInfo.userId.ifBlank { null })
            }
        }

        fun view(
            context: Context,
            route: AnalyticRoute,
            column: String = "",
            row: String = "",
            rowHeadline: String = "",
            rowType: String = ""
        ) = usingManager(context) { analytics ->
            analytics.logScreen(route, column, row, rowHeadline, rowType)
        }
    }

    object Video {

        fun playbackStarted(
            path: AnalyticRoute,
            context: Context,
            videoId: String,
            playbackDuration: Int,
            videoDuration: Int,
            runs: List<String>,
            wasCasted: Boolean,
            episodeId: String
        ) = usingManager(context) { analytics ->
            analytics.playbackEvent(EVENT_VIDEO_START, path, videoId, playbackDuration, videoDuration, runs, wasCasted, episodeId)
        }

        fun playbackContinued(
            path: AnalyticRoute,
            context: Context,
            videoId: String,
            playbackDuration: Int,
            videoDuration: Int,
            runs: List<String>,
            wasCasted: Boolean,
            episodeId: String
        ) = usingManager(context) { analytics ->
            analytics.playbackEvent(EVENT_VIDEO_CONTINUE, path, videoId, playbackDuration, videoDuration, runs, wasCasted, episodeId)
        }

        /**
         * Shared by both playback events; the default filter lets them fire before the user ID is
         * known.
         */
        private fun AnalyticsManager.playbackEvent(
            eventName: String,
            route: AnalyticRoute,
            videoId: String,
            playbackDuration: Int,
            videoDuration: Int,
            runs: List<String>,
            wasCasted: Boolean,
            episodeId: String
        ) = logEvent(
            onDataReady = { _, _ ->
                eventName to VideoStartAnalyticEvent(
                    screenName = route.correspondingScreen(),
                    videoId = videoId,
                    playbackDuration = playbackDuration,
                    videoDuration = videoDuration,
                    allRuns = runs,
                    wasCasted = wasCasted,
                    playbackPort = "",
                    episodeId = episodeId
                )
            }
        )
    }

    private fun logScreen(
        path: AnalyticRoute,
        column: String,
        row: String,
        rowHeadline: String,
        rowType: String
    ) {
        // We cancel the last pending view job that was not resolved so we don't log
        // a VIEW event when it is finally completed
        screenEventJob?.takeIf { !it.isCompleted }?.cancel()

        screenEventJob = scope.launch(Dispatchers.Default) {
            try {
                // Only screens that stay on top for at least 100ms are logged
                delay(100)
                // Once logEvent is called it launches in the shared scope, so cancelling
                // screenEventJob after this point no longer stops the event.
                logEvent(
                    onDataReady = logScreenData(
                        path = path,
                        manager = this@AnalyticsManager,
                        column = column,
                        row = row,
                        rowHeadline = rowHeadline,
                        rowType = rowType
                    )
                )
            } catch (cancellationException: CancellationException) {
                Timber.w("Skipping VIEW event for: $path")
                // Rethrown so the coroutine still finishes as cancelled instead of completing
                // normally.
                throw cancellationException
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsManagerInterface {
        fun manager(): AnalyticsManager
    }

    companion object {
        private val FIRST_LAUNCH = booleanKey("FIRST_LAUNCH")
        private val DEVICE_ID = stringKey("DEVICE_ID")

        /**
         * Resolves the singleton through the Hilt entry point, so the nested objects can log
         * without being injected themselves.
         */
        private fun usingManager(context: Context, block: (AnalyticsManager) -> Unit) {
            EntryPointAccessors.fromApplication(context, AnalyticsManagerInterface::class.java)
                .manager()
                .apply { block(this) }
        }

        /**
         * A random UUID per session, e.g. a 36-character string such as 8-4-4-4-12 hex groups.
         */
        private fun generateSessionId() = UUID.randomUUID().toString()
    }

}
