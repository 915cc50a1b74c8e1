// Stand-in for media3-exoplayer-hls, which the registry does not serve at the media3 version the
// app builds with (1.4.1). ExoPlayer's DefaultMediaSourceFactory loads this Factory by name for
// the player's HLS media items (MimeTypes.APPLICATION_M3U8). It reads a media playlist and plays
// its segments, joined in order, as one progressive stream (no variants, keys or live playlists).
package androidx.media3.exoplayer.hls

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

@UnstableApi
class HlsMediaSource private constructor() {
    class Factory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        private val progressive = ProgressiveMediaSource.Factory { PlaylistDataSource(dataSourceFactory) }

        override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider): MediaSource.Factory =
            apply { progressive.setDrmSessionManagerProvider(provider) }

        override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): MediaSource.Factory =
            apply { progressive.setLoadErrorHandlingPolicy(policy) }

        override fun getSupportedTypes(): IntArray = intArrayOf(C.CONTENT_TYPE_HLS)

        override fun createMediaSource(mediaItem: MediaItem): MediaSource = progressive.createMediaSource(mediaItem)
    }

    /** Reads the playlist at the opened URI, then each segment it lists, one after the other. */
    private class PlaylistDataSource(private val upstream: DataSource.Factory) : DataSource {
        private val listeners = mutableListOf<TransferListener>()
        private var sources: List<DataSource> = emptyList()
        private var next = 0
        private var current: DataSource? = null
        private var uri: Uri? = null

        override fun addTransferListener(transferListener: TransferListener) {
            listeners += transferListener
        }

        /** Opens every segment the playlist lists; the length is their sum when each reports one. */
        override fun open(dataSpec: DataSpec): Long {
            uri = dataSpec.uri
            val playlist = upstream.createDataSource()
            val text = DataSourceInputStream(playlist, DataSpec(dataSpec.uri)).use { it.readBytes().decodeToString() }
            val segments = text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { resolve(dataSpec.uri, it) }
            sources = segments.map { upstream.createDataSource().apply { listeners.forEach(::addTransferListener) } }
            val lengths = sources.zip(segments) { source, segment -> source.open(DataSpec(segment)) }
            next = 0
            openNext()
            // A load that resumes part-way (a seek) skips the bytes before its position.
            var skip = dataSpec.position
            val scratch = ByteArray(4096)
            while (skip > 0) {
                val read = read(scratch, 0, minOf(skip, scratch.size.toLong()).toInt())
                if (read == C.RESULT_END_OF_INPUT) break
                skip -= read
            }
            return if (lengths.any { it == C.LENGTH_UNSET.toLong() }) C.LENGTH_UNSET.toLong()
            else lengths.sum() - dataSpec.position
        }

        private fun resolve(base: Uri, path: String): Uri =
            Uri.parse(java.net.URI(base.toString()).resolve(path).toString())

        private fun openNext(): Boolean {
            current = sources.getOrNull(next++)
            return current != null
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            while (true) {
                val source = current ?: return C.RESULT_END_OF_INPUT
                val read = source.read(buffer, offset, length)
                if (read != C.RESULT_END_OF_INPUT) return read
                if (!openNext()) return C.RESULT_END_OF_INPUT
            }
        }

        override fun getUri(): Uri? = uri

        override fun close() {
            sources.forEach { it.close() }
            sources = emptyList()
            current = null
        }
    }
}
