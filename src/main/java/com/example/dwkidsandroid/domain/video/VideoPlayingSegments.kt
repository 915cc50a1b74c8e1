/*
 * Records playback as a list of time segments in seconds, each tagged with whether casting was
 * used. A segment is opened by startSegment with an end of -1 and closed by endSegment. Starting a
 * segment while the last one is still open first closes it at the new start time. Totals and the
 * casting verdict come from summed durations, and an open segment counts as zero.
 */
package com.example.dwkidsandroid.domain.video

import com.example.dwkidsandroid.utils.DateTimeUtils
import kotlin.math.max
import timber.log.Timber

class VideoPlayingSegments {

    /**
     * Order is call order; an entry whose endSeconds is -1 is still open.
     */
    private val allSegments = mutableListOf<VideoSegment>()

    /**
     * Open segments appear with -1 as their end, e.g. "40--1".
     */
    fun getSegmentsAsPairs() = allSegments.map { "${it.startSeconds}-${it.endSeconds}" }

    data class VideoSegment(
        val startSeconds: Int,
        val endSeconds: Int = -1,
        val wasCastUsed: Boolean = false
    ) {
        /**
         * Clamped at zero, so an open segment, e.g. start 40 and end -1 giving -41, counts as 0.
         */
        val duration = max(0, endSeconds - startSeconds)

        override fun toString(): String {
            return "$startSeconds - $endSeconds [casting=$wasCastUsed]"
        }
    }

    fun getAllSegmentsDuration(): Int {
        return allSegments.sumOf { it.duration }
    }

    fun wasCastedMostly(): Boolean {
        // first holds cast segments and second holds local ones.
        val grouped = allSegments.partition { it.wasCastUsed }
        val sumWasCast = grouped.first.sumOf { it.duration }
        val sumWasNotCast = grouped.second.sumOf { it.duration }
        // Ties go to casting, so an empty list, at 0 >= 0, also reports true.
        return sumWasCast >= sumWasNotCast
    }

    fun clearAll() {
        allSegments.clear()
    }

    fun isEmpty(): Boolean {
        // A list of only open or zero-length segments also counts as empty.
        return allSegments.isEmpty() || getAllSegmentsDuration() <= 0
    }

    fun startSegment(time: Long, isCasting: Boolean = false) {
        val lastSegment = allSegments.lastOrNull()
        if (lastSegment != null && lastSegment.endSeconds == -1) {
            Timber.w("Looks like last segment was not ended successfully! $lastSegment")
            // Force lets the close go through even when time is 0.
            endSegment(time, force = true)
        }

        val newSegment = VideoSegment(startSeconds = DateTimeUtils.toSeconds(time), wasCastUsed = isCasting)
        Timber.d("Starting segment at ${newSegment.startSeconds} [casting=${newSegment.wasCastUsed}]")
        allSegments.add(newSegment)
    }

    fun endSegment(time: Long, force: Boolean = false) {
        // Unforced calls with time 0 are ignored, leaving any open segment open.
        if (time == 0L && !force) {
            Timber.d("Segment ended but with 0 time? Probably casting...")
            return
        }

        // Close the most recent still-open segment; the end never precedes its start
        val lastSegment = allSegments.findLast { it.endSeconds == -1 }
        // Example: a segment started at 100 and ended at 90 gets end 100, so its duration is 0.
        val newLastSegment = lastSegment?.copy(
            endSeconds = max(
                lastSegment.startSeconds,
                DateTimeUtils.toSeconds(time)
            )
        )
        if (newLastSegment != null) {
            // The list's last entry is dropped before the closed copy is added.
            allSegments.removeAt(allSegments.lastIndex)

            // Segments shorter than one second are not re-added, so they vanish from the list.
            if (newLastSegment.duration > 0) {
                allSegments.add(newLastSegment)
                Timber.d("Ending segment at $newLastSegment")
            } else {
                Timber.d("Segment duration is less than 1s, skipping")
            }
        }
    }

    fun debugAnalytics() {
    }

    override fun toString(): String {
        return allSegments.joinToString(", ") { "${it.startSeconds}-${it.endSeconds}[${it.wasCastUsed}]" }
    }
}
