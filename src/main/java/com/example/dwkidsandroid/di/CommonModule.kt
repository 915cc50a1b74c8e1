/*
 * Provides the app-wide objects: a logging tree, Gson, a kotlinx Json, a background coroutine
 * scope, the Segment client, the Play app-update manager, OTPublishersHeadlessSDK and the Cast
 * context task. Each of these is built once per singleton component through @Singleton. The
 * exception is VideoPlayerManager, which is unscoped and is assembled on each request from the
 * shared cast task, scope and time listener.
 */
package com.example.dwkidsandroid.di

import android.content.Context
import com.example.dwkidsandroid.presentation.components.VideoPlayerManager
import com.example.dwkidsandroid.presentation.components.VideoPlayerTimeListener
import com.example.dwkidsandroid.utils.Constants
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.Analytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.Executors
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
class CommonModule {

    /**
     * A single DebugTree lives for the component's lifetime; it tags each log line with the
     * calling class's name.
     */
    @Provides
    @Singleton
    fun provideTimberTree(): Timber.Tree = Timber.DebugTree()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * Default values are encoded, so an event's default fields (e.g. a revenue) are sent too.
     */
    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Unknown keys in incoming JSON are skipped instead of making decoding throw.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * The app-wide scope runs off the main thread; code that touches the players switches to Main.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * One Segment client for the whole app, built from the application context so that no activity
     * is kept alive by it.
     */
    @Provides
    @Singleton
    fun provideSegmentAnalytics(@ApplicationContext context: Context): Analytics =
        Analytics(Constants.SEGMENT_WRITE_KEY, context)

    /**
     * AppUpdateManagerFactory.create runs once, and every injection site shares that manager.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)

    @Provides
    @Singleton
    fun provideOneTrustSdk(@ApplicationContext context: Context): OTPublishersHeadlessSDK =
        OTPublishersHeadlessSDK(context)

    /**
     * The Cast context is created asynchronously; the task fails where Play services are missing.
     */
    @Provides
    @Singleton
    fun provideCastContextTask(@ApplicationContext context: Context): Task<CastContext> =
        CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor())

    /**
     * Without a scope, each injection point gets its own VideoPlayerManager, while all of them
     * share the singleton Cast task and coroutine scope. The constructor takes the scope before
     * the listener, which is the reverse of this method's parameter order.
     */
    @Provides
    fun provideDefaultVideoPlayerManager(
        @ApplicationContext context: Context,
        castContextTask: Task<CastContext>,
        timeListener: VideoPlayerTimeListener,
        scope: CoroutineScope
    ): VideoPlayerManager = VideoPlayerManager(context, castContextTask, scope, timeListener)
}
