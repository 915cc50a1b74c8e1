/*
 * Hilt application class that plants the injected Timber tree at startup, enabling Timber logging
 * across the app.
 */
package com.example.dwkidsandroid

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class ThisBaseApplication : Hilt_ThisBaseApplication() {

    @Inject
    lateinit var tree: Timber.Tree

    override fun onCreate() {
        // Must run first because Hilt injects tree during this call, so reading tree before it
        // would throw.
        super.onCreate()

        // Plant the injected logging tree.
        Timber.plant(tree)

    }
}
