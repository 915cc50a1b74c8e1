/*
 * Extension helpers for lists and flows: copying a list into an ImmutableList, stepping to the
 * element after a given one, and turning a stream of shows into streaming URL strings. The latest
 * show's video lookup replaces earlier ones, and errors are logged and then yield an empty string.
 */
package com.example.dwkidsandroid.utils

import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.domain.model.content.video.StreamingData
import com.example.dwkidsandroid.domain.useCases.GetMovieVideoUrl
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * Returns the receiver itself when it is already an ImmutableList, and a copy otherwise.
 */
fun <T> List<T>.asImmutableList(): ImmutableList<T> = if (this is ImmutableList) this
else ImmutableList.copyOf(this)

/**
 * Uses the first match. For [a, b, c] and b, it drops 2 and yields c. An absent item gives index
 * -1, so it drops 0 and iterates the whole list.
 */
fun <T> List<T>.iteratorFrom(item: T): Iterator<T> = drop((indexOf(item) + 1).coerceAtMost(size)).listIterator()
/**
 * Returns null when current is the last element or the list is empty. When current is absent, it
 * returns the first element.
 */
public fun <T> List<T>.nextAfter(current: T): T? {
    val iterator = iteratorFrom(current)
    return if (iterator.hasNext()) iterator.next() else null
}

// Resolves each show's main video to a streaming URL, skipping empty results and errors.
fun Flow<Show?>.mapToTrailerUrl(getMovieVideoUrl: GetMovieVideoUrl) =
    this.filterNotNull()
        .map { it.mainVideoUrl }
        .flatMapLatest { url -> getMovieVideoUrl(url, "") }
        .onStart { emit(StreamingData("")) }
        .filterNot { it.streamingUrl.isNullOrEmpty() }
        .catch { Timber.e(it); emit(StreamingData("")) }
        .map { it.streamingUrl!! }
