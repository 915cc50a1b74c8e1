/*
 * Polls the player's position every half second while it plays. It publishes that position as a
 * raw value and as a progress fraction. Each new whole-second position is used to re-sort the
 * registered timeline events into active and inactive lists. onIsPlayingChanged drives the tick
 * loop, the init collector turns ticks into event updates made in place, and timeLineEvents
 * exposes the result. setPlayer should come first: the collector skips ticks until then, and
 * videoPlaybackProgress reads the player without a check.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.media3.common.Player
import com.example.dwkidsandroid.utils.DateTimeUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Listens to the video player's playback position and tracks which timeline events are active
 **/
class VideoPlayerTimeListener @Inject constructor(
    private val scope: CoroutineScope
) : Player.Listener {
    companion object {

        /** Interval between playback position updates, in milliseconds */
        private const val TIME_UPDATE_DELAY = 500L
    }

    interface VideoTimeEventsListener {
        fun onTimeEventsUpdated(active: List<VideoTimeEvent>, inactive: List<VideoTimeEvent>)
    }

    private lateinit var player: Player

    /**
     * Detaches from any earlier player before attaching, so callbacks come from one player only.
     */
    fun setPlayer(player: Player) {
        if (this::player.isInitialized) this.player.removeListener(this)
        player.addListener(this)
        this.player = player
    }

    private var timeTickJob: Job? = null

    val videoPlaybackPosition: MutableStateFlow<Long> = MutableStateFlow(0L)

    /**
     * Position over player.duration, read on Main; for example, 30000 ms of 120000 ms gives 0.25.
     * Collecting this before setPlayer throws, since player is lateinit.
     */
    val videoPlaybackProgress: Flow<Float> =
        videoPlaybackPosition.map {
            withContext(Dispatchers.Main) {
                it.toFloat() / player.duration
            }
        }

    /**
     * Pair of (active, inactive) events; together the two lists hold every event given to
     * addTimeEvents.
     */
    private val _timelineEvents = MutableStateFlow<Pair<List<VideoTimeEvent>, List<VideoTimeEvent>>>(emptyList<VideoTimeEvent>() to emptyList())
    val timeLineEvents = _timelineEvents.asStateFlow()

    init {
        scope.launch {
            // Ticks arrive every 500 ms, so distinctUntilChanged re-sorts the events at most once
            // per whole-second value.
            videoPlaybackPosition
                .map { DateTimeUtils.toSeconds(it) }
                .distinctUntilChanged()
                .collect { posSeconds ->
                    if (!::player.isInitialized) return@collect

                    val durationSeconds = withContext(Dispatchers.Main) {
                        DateTimeUtils.toSeconds(player.duration)
                    }

                    // Both lists are merged so an event can move either way on each pass.
                    val allEvents = _timelineEvents.value.first + _timelineEvents.value.second

                    // An END event counts back from the end of the video.
                    fun startTimeOf(event: VideoTimeEvent) =
                        if (event.direction == VideoTimeEvent.Direction.START) {
                            event.startSeconds
                        } else {
                            durationSeconds - event.startSeconds
                        }

                    // Step 1: categorize
                    val (active, inactive) = allEvents.partition { event ->
                        val startTime = startTimeOf(event)

                        // A START event at 10 s lasting 5 gets the window 10..15. An END event
                        // with startSeconds 20 and duration 5 in a 60 s video gets 40..45. An
                        // ATLEAST end follows the position, so the event is active from its start
                        // onward.
                        val endTime = when {

                            event.direction == VideoTimeEvent.Direction.END -> {
                                startTime + event.duration
                            }

                            event.positioning == VideoTimeEvent.Positioning.ATLEAST -> {
                                posSeconds + event.duration
                            }

                            else -> {
                                startTime + event.duration
                            } // fallback

                        }

                        // Clipping to durationSeconds keeps any window from reaching past the
                        // video's end.
                        posSeconds in startTime..minOf(endTime, durationSeconds)
                    }

                    // Step 2: update actives
                    active.forEach { event ->
                        val startTime = startTimeOf(event)
                        if (event.positioning == VideoTimeEvent.Positioning.ATLEAST) {
                            // With startSeconds 10 and duration 5, first active at 12 s, duration
                            // becomes 7 and later ticks use the EXACT window 10..17.
                            event.duration += posSeconds - startTime
                            event.positioning = VideoTimeEvent.Positioning.EXACT
                        }

                        // With window 10..15 at 12 s, progress is 2 / 5 = 0.4.
                        event.progress =
                            (posSeconds - startTime).toFloat() / (event.duration)
                    }


                    // Step 3: update inactives
                    inactive.forEach { event ->
                        if (event.progress >= 0 && event.isOneTime) {
                            // progress >= 0 means the event was active on the last pass. A
                            // one-time event then gets -1 start and duration, which empties its
                            // window (START: -1..-2, END: d+1..d), so it stays inactive.
                            event.startSeconds = -1
                            event.duration = -1
                        }
                        // The -1 marker lets the next pass tell an event that just ended from one
                        // that was already inactive.
                        event.progress = -1f
                    }


                    // Publishing both lists also feeds them back in as allEvents on the next
                    // second.
                    _timelineEvents.value = active to inactive
                }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if(isPlaying) {
            timeTickJob = scope.launch {
                // isPlaying is the captured parameter, so the loop ends only when timeTickJob is
                // cancelled.
                while(isPlaying) {
                    withContext(Dispatchers.Main) {
                        videoPlaybackPosition.value = player.currentPosition
                    }
                    delay(TIME_UPDATE_DELAY)
                }
            }
        }
        else {
            // Polling stops, and videoPlaybackPosition keeps its last value.
            timeTickJob?.cancel()
        }
    }

    fun addTimeEvents(vararg events: VideoTimeEvent) {
        // Replaces all earlier events; the new ones start inactive and are sorted on the next
        // distinct second.
        _timelineEvents.value = emptyList<VideoTimeEvent>() to events.toList()
    }

    fun release() {
        // Removing the listener stops further onIsPlayingChanged calls from this player.
        if(this::player.isInitialized) player.removeListener(this)
        // The next player's onIsPlayingChanged starts a new tick job.
        timeTickJob?.cancel()
    }
}
