/*
 * Sealed base for timed video events; each subclass fixes start second, duration, direction and
 * positioning, while progress tracks activity.
 */
package com.example.dwkidsandroid.presentation.components

sealed class VideoTimeEvent (
    var startSeconds: Int,
    var duration: Int,
    var direction: Direction = Direction.START,
    var positioning: Positioning = Positioning.EXACT,
    val isOneTime: Boolean = false
) {
    /**
     * Negative means inactive; zero or more makes isActive true.
     */
    var progress = -1.0f
    val isActive get() = progress >= 0.0f

    /**
     * Compares only start second, direction and progress, ignoring duration, positioning and the
     * one-time flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoTimeEvent) return false
        if (startSeconds != other.startSeconds) return false
        if (direction != other.direction) return false
        if (progress != other.progress) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startSeconds
        result = 31 * result + direction.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    enum class Direction {
        START,
        END,
    }

    enum class Positioning {
        EXACT,
        ATLEAST
    }

    companion object  {
        const val TIMEOUT_DEFAULT = 30000L;
    }
}
