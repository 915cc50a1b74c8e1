/*
 * Builds a Cast media-route button from the button_cast layout, as a function object that returns
 * a new button when called. Each button is registered with the Cast framework so it can find and
 * select cast devices.
 */
package com.example.dwkidsandroid.presentation.components

import android.content.Context
import android.view.LayoutInflater
import androidx.mediarouter.app.MediaRouteButton
import com.example.dwkidsandroid.R
import com.google.android.gms.cast.framework.CastButtonFactory

internal class AppBarCastButton(
    private val context: Context,
    private val isInEditMode: Boolean
) : (Context) -> MediaRouteButton {
    override fun invoke(it: Context): MediaRouteButton {
        val inflater = LayoutInflater.from(context)
        return (inflater.inflate(R.layout.button_cast, null, false) as MediaRouteButton)
            .also { mediaRouteButton ->
                if (!isInEditMode) {
                    // Outside edit mode, the button stays visible even when no cast route is
                    // available.
                    mediaRouteButton.setAlwaysVisible(true)
                }
                CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
            }
    }
}
