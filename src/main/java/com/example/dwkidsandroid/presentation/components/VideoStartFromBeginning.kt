/*
 * One-time event at 30 seconds, START direction, ATLEAST positioning, duration 5.
 */
package com.example.dwkidsandroid.presentation.components

object VideoStartFromBeginning: VideoTimeEvent(
    startSeconds = 30,
    duration = 5,
    positioning = VideoTimeEvent.Positioning.ATLEAST,
    isOneTime = true
)
