/*
 * Placeholder files the backend stand-in (BackendStandIn) serves for the URLs it hands out: a plain
 * solid-colour PNG per image path, WebVTT captions, and an HLS playlist with one MPEG-TS segment
 * per streaming URL (a metadata-only stream as long as the episode, which plays to its end).
 * Generated in code; no art or media is fetched.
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

    /**
     * A five-packet MPEG transport stream of [durationSeconds]: a PAT, a PMT with one ID3 metadata
     * stream (type 0x15; no decoder needed), a PCR at 0 on that stream's PID, a null packet, and a
     * PCR at the duration, so a player reads the length from the first and last PCR.
     */
    fun transportStream(durationSeconds: Double): ByteArray {
        val pmtPid = 0x1000
        val streamPid = 0x0100
        val pat = section(0x00, byteArrayOf(0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0x00, 0x01,
            (0xE0 or (pmtPid shr 8)).toByte(), pmtPid.toByte()))
        val pmt = section(0x02, byteArrayOf(0x00, 0x01, 0xC1.toByte(), 0x00, 0x00,
            (0xE0 or (streamPid shr 8)).toByte(), streamPid.toByte(), 0xF0.toByte(), 0x00,
            0x15, (0xE0 or (streamPid shr 8)).toByte(), streamPid.toByte(), 0xF0.toByte(), 0x00))
        return packet(0, byteArrayOf(0) + pat) + packet(pmtPid, byteArrayOf(0) + pmt) +
            pcrPacket(streamPid, 0) + packet(0x1FFF, ByteArray(0), start = false) +
            pcrPacket(streamPid, (durationSeconds * 90_000).toLong())
    }

    /** A PSI section: table id, section length, [body], then its MPEG-2 CRC32. */
    private fun section(tableId: Int, body: ByteArray): ByteArray {
        val length = body.size + 4
        val head = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body
        var crc = -1
        for (byte in head) {
            crc = crc xor ((byte.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return head + ByteBuffer.allocate(4).putInt(crc).array()
    }

    /** A 188-byte packet of [pid] with [payload], padded with 0xFF. */
    private fun packet(pid: Int, payload: ByteArray, start: Boolean = true): ByteArray =
        byteArrayOf(0x47, ((if (start) 0x40 else 0) or (pid shr 8)).toByte(), pid.toByte(), 0x10) +
            payload + ByteArray(184 - payload.size) { -1 }

    /** A packet of [pid] holding only an adaptation field with the PCR [base] (90 kHz units). */
    private fun pcrPacket(pid: Int, base: Long): ByteArray {
        val field = byteArrayOf(183.toByte(), 0x10, (base shr 25).toByte(), (base shr 17).toByte(),
            (base shr 9).toByte(), (base shr 1).toByte(), (((base and 1) shl 7) or 0x7E).toInt().toByte(), 0x00)
        return byteArrayOf(0x47, (pid shr 8).toByte(), pid.toByte(), 0x20) + field + ByteArray(184 - field.size) { -1 }
    }
}
