/*
 * Sends analytics events through a repository and attaches the current user profile, a device id
 * and a session id to each one. The singleton manager combines the profile stream, the device id
 * stream and a session id flow into one eagerly shared base-info state. logEvent filters that
 * state and passes the values to a collector that builds and sends the event. The nested Auth,
 * Purchase, Default and Video objects look up the singleton through the Hilt entry point from a
 * Context and run a tracker block on it. As a lifecycle observer, onStart renews the session id,
 * and logScreen debounces screen views by cancelling the pending one.
 */
package com.example.dwkidsandroid.domain.analytics

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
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
import com.example.dwkidsandroid.di.DataStoreModule.App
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies one instance per application component, so the session id, the last route and the
 * pending screen job are shared by every caller.
 */
@Singleton
class AnalyticsManager @Inject constructor(
    @ApplicationContext context: Context,
    @App internal val preferences: PreferencesRepository,
    internal val profileManager: ProfileManager,
    internal val analyticsRepository: AnalyticsRepository,
    internal val scope: CoroutineScope
) : DefaultLifecycleObserver {

    /**
     * Starts with a random id at construction and gets a new one on each onStart; because baseInfo
     * combines it, each change makes baseInfo emit again.
     */
    private val sessionId = MutableStateFlow(generateSessionId())
    /**
     * Holds the latest delayed screen-view job so that the next logScreen call can cancel it while
     * it is still waiting.
     */
    private var screenEventJob: Job? = null

    /**
     * Starts as DefaultRoute until something assigns it; toPaywallParent maps DefaultRoute to
     * Landing.
     */
    internal var lastAnalyticRoute: AnalyticRoute = DefaultRoute

    /**
     * The stored DEVICE_ID stream defaults to an empty string when nothing is saved; DeviceIdFlow
     * also receives the context and this manager.
     */
    private val deviceId: Flow<String> =
        DeviceIdFlow(preferences.readPreferencesStream(DEVICE_ID, ""), context, this)

    // The session id is combined too, so events after a start carry that start's session id (one
    // sent before the first start, like the install, carries the initial one).
    private val baseInfo = combine(
        profileManager.userProfile,
        deviceId,
        sessionId
    ) { userProfile, deviceId, sessionId ->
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

    /**
     * Until the profile, device id and session flows have each emitted once, combine emits
     * nothing, so collectors see the all-empty initial value given to stateIn.
     */
    data class AnalyticBaseInfo(
        val userId: String,
        val email: String,
        val deviceId: String,
        val sessionId: String,
        val token: String,
        val planType: String,
        val subscUuid: String?
    )

    /**
     * Each start of the observed lifecycle begins a new session, e.g. the app returning to the
     * foreground.
     */
    override fun onStart(owner: LifecycleOwner) {
        sessionId.value = generateSessionId()
        Timber.d("Updating session ID")
    }

    /**
     * Sends one event built by params from the first base info that passes isValid and has a
     * device id; the event's own scope ends once the repository answered.
     */
    internal fun logEvent(
        isValid: suspend (AnalyticBaseInfo) -> Boolean = { true },
        params: (AnalyticBaseInfo, UserProfile) -> Pair<String, AnalyticEvent>
    ) {
        // Adding a fresh parentless SupervisorJob detaches this scope from the job of scope, so
        // cancelling the caller does not stop the event; work runs on the IO dispatcher.
        val eventScope = CoroutineScope(scope.coroutineContext + SupervisorJob() + Dispatchers.IO)
        eventScope.launch {
            // The collector receives eventScope so it can end the scope once the event has been
            // handled.
            FilteredBaseInfoFlow(baseInfo, isValid)
                .collect(AnalyticsEventCollector(params, this@AnalyticsManager, eventScope))
        }
    }


    object Auth {

        /**
         * The tracker object itself is the block that receives the manager.
         */
        fun registrationComplete(context: Context) = usingManager(context, RegistrationCompleteTracker)
    }

    object Purchase {

        /**
         * calculatePrice is passed on as a lambda and is not evaluated here.
         */
        fun subscriptionPaid(
            context: Context,
            planCode: String,
            calculatePrice: () -> Double
        ) = usingManager(context, SubscriptionPaidTracker(calculatePrice, planCode))

        fun paywallView(
            context: Context,
            route: AnalyticRoute = PaywallRoute,
            from: PaywallViewAnalyticsEvent.CalledFrom = PaywallViewAnalyticsEvent.CalledFrom.NONE
        ) = usingManager(context, PaywallViewTracker(from, route))

        fun ctaClicked(
            context: Context,
            label: String,
            fromLocation: LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation? = null
        ) = usingManager(context, CtaClickedTracker(label, fromLocation))

        /**
         * DefaultRoute is matched by equality and the others by type; for example, ShowRoute gives
         * EpisodeCard, and an unmatched route such as PaywallRoute falls to SignUp.
         */
        internal fun toPaywallParent(route: AnalyticRoute): PaywallViewAnalyticsEvent.CalledFrom = when {
            route == DefaultRoute -> PaywallViewAnalyticsEvent.CalledFrom.Landing
            route is ShowRoute || route is PlayerRoute -> PaywallViewAnalyticsEvent.CalledFrom.EpisodeCard
            route is AccountRoute -> PaywallViewAnalyticsEvent.CalledFrom.Profile
            else -> PaywallViewAnalyticsEvent.CalledFrom.SignUp
        }

        /**
         * PaywallRoute and every unmatched route both give Paywall; for example, PlayerRoute gives
         * Paywall.
         */
        internal fun toCTALocation(route: AnalyticRoute): LandingCTAClickAnalyticsEvent.CTAAnalyticsLocation =
            when (route) {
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

        fun appLaunched(context: Context) = usingManager(context, AppLaunchedTracker)

        /**
         * The column and row fields default to empty strings for screens that are not part of a
         * grid.
         */
        fun view(
            context: Context,
            route: AnalyticRoute,
            column: String = "",
            row: String = "",
            rowHeadline: String = "",
            rowType: String = ""
        ) = usingManager(context, ViewTracker(route, column, row, rowHeadline, rowType))
    }

    object Video {

        /**
         * Here route comes before context, unlike the other entry points, which take context
         * first.
         */
        fun playbackStarted(
            route: AnalyticRoute,
            context: Context,
            videoId: String,
            watchedTime: Int,
            videoDuration: Int,
            videoSegments: List<String>,
            isVideoCasted: Boolean,
            episodeId: String
        ) = usingManager(
            context,
            PlaybackStartedBlock(route, videoId, watchedTime, videoDuration, videoSegments, isVideoCasted, episodeId)
        )

        fun playbackContinued(
            route: AnalyticRoute,
            context: Context,
            videoId: String,
            watchedTime: Int,
            videoDuration: Int,
            videoSegments: List<String>,
            isVideoCasted: Boolean,
            episodeId: String
        ) = usingManager(
            context,
            PlaybackContinuedBlock(route, videoId, watchedTime, videoDuration, videoSegments, isVideoCasted, episodeId)
        )

        /**
         * As an extension on AnalyticsManager it can only be called with a manager receiver, such
         * as inside a tracker block; it logs without an isValid filter, so any base info is
         * accepted.
         */
        internal fun AnalyticsManager.playbackEvent(
            eventName: String,
            route: AnalyticRoute,
            videoId: String,
            playbackDuration: Int,
            videoDuration: Int,
            runs: List<String>,
            wasCasted: Boolean,
            episodeId: String
        ) = logEvent(
            params = PlaybackEventBuilder(eventName, route, videoId, playbackDuration, videoDuration, runs, wasCasted, episodeId)
        )
    }

    /**
     * For example, two calls 50 ms apart cancel the first while it waits in its delay, and only
     * the second screen is logged.
     */
    internal fun logScreen(
        path: AnalyticRoute,
        column: String,
        row: String,
        rowHeadline: String,
        rowType: String
    ) {
        // We cancel the last pending view job that was not resolved so we don't log
        // a VIEW event when it is finally completed
        screenEventJob?.takeIf { !it.isCompleted }?.cancel()

        // Launched in the manager's scope on the Default dispatcher; the reference is kept so the
        // next call can cancel it.
        screenEventJob = scope.launch(Dispatchers.Default) {
            try {
                // Only screens that stay on top for at least 100ms are logged
                delay(100)
                // Once logEvent is called it launches in its own scope, so cancelling
                // screenEventJob after this point no longer stops the event.
                logEvent(
                    params = ScreenEventBuilder(
                        path = path,
                        manager = this@AnalyticsManager,
                        column = column,
                        row = row,
                        rowHeadline = rowHeadline,
                        rowType = rowType
                    )
                )
            } catch (cancellationException: CancellationException) {
                // Reached only when cancellation happens during the delay, before logEvent has
                // started its own scope.
                Timber.w("Skipping VIEW event for: $path")
                // Rethrowing keeps the coroutine cancelled instead of treating the cancellation as
                // handled.
                throw cancellationException
            }
        }
    }

    /**
     * Lets code that is not injected, such as the static entry objects, obtain the singleton from
     * the application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AnalyticsManagerInterface {
        fun manager(): AnalyticsManager
    }

    companion object {
        internal val FIRST_LAUNCH = booleanPreferencesKey("FIRST_LAUNCH")
        /**
         * DEVICE_ID is the key whose stored stream feeds deviceId above.
         */
        internal val DEVICE_ID = stringPreferencesKey("DEVICE_ID")

        /**
         * Resolves the manager from the application component on every call and runs the block
         * synchronously on the caller's thread; any coroutine work happens inside logEvent or
         * logScreen.
         */
        private fun usingManager(context: Context, block: (AnalyticsManager) -> Unit) {
            EntryPointAccessors.fromApplication(context, AnalyticsManagerInterface::class.java)
                .manager()
                .apply { block(this) }
        }

        /**
         * A random UUID, so every session id is unrelated to the ones before it.
         */
        private fun generateSessionId() = UUID.randomUUID().toString()
    }

}
