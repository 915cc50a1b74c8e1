/*
 * Hashes any object's toString() text, encoded as UTF-8, with SHA-256 or MD5, and returns
 * lowercase hex. As member extensions, these functions need Security in scope, e.g. via
 * with(Security) or an import.
 */
package com.example.dwkidsandroid.utils

import java.security.MessageDigest

object Security {

    /**
     * A Byte formatted as %02x gives two digits with a leading zero, and negative bytes wrap, so
     * -1 prints as ff; a SHA-256 result is therefore always 64 characters.
     */
    private val BYTE_FORMAT: (Byte) -> String = { "%02x".format(it) }

    fun Any.hashSHA256(): String {
        val input = toString()
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        return digest.joinToString("", transform = BYTE_FORMAT)
    }

    fun Any.hashMD5(): String {
        val input = toString()
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        return digest.joinToString("", transform = BYTE_FORMAT)
    }
}
