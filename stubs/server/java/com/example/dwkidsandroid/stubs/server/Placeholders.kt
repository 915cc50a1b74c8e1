/*
 * Placeholder files the backend stand-in (BackendStandIn) serves for the URLs it hands out: a plain
 * solid-colour PNG per image path, WebVTT captions, and an HLS playlist with one small MPEG-TS
 * segment (null packets) per streaming URL. Generated in code; no art or media is fetched.
 */
package com.example.dwkidsandroid.stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.ceil

internal object Placeholders {

    /** Distinct, mid-tone colours, so neighbouring images tell apart and white text stays readable. */
    private val PALETTE = intArrayOf(0x3F51B5, 0x00897B, 0xC2185B, 0xF57C00, 0x5D4037, 0x7B1FA2)

    /** A 16x9 PNG of one colour, picked from the image path. */
    fun png(path: String, width: Int = 16, height: Int = 9): ByteArray {
        val rgb = PALETTE[Math.floorMod(path.hashCode(), PALETTE.size)]
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out ->
            repeat(height) {
                out.write(0) // filter type: none
                repeat(width) { out.write(byteArrayOf((rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte())) }
            }
        }
        val png = ByteArrayOutputStream()
        val data = DataOutputStream(png)
        data.write(byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, content: ByteArray) {
            val typed = type.toByteArray() + content
            data.writeInt(content.size)
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        // 8-bit RGB, no interlace.
        chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return png.toByteArray()
    }

    fun captions(title: String) = "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n$title\n"

    fun playlist(durationSeconds: Double) = """
        #EXTM3U
        #EXT-X-VERSION:3
        #EXT-X-TARGETDURATION:${ceil(durationSeconds).toInt().coerceAtLeast(1)}
        #EXT-X-PLAYLIST-TYPE:VOD
        #EXTINF:$durationSeconds,
        0.ts
        #EXT-X-ENDLIST
    """.trimIndent() + "\n"

    /** Four 188-byte transport-stream null packets (PID 0x1FFF). */
    fun transportStream(): ByteArray = ByteArray(4 * 188) { i ->
        when (i % 188) {
            0 -> 0x47
            1 -> 0x1F
            2 -> 0xFF
            3 -> 0x10
            else -> 0xFF
        }.toByte()
    }
}
