/*
 * Returns a feature string unchanged, widened to Any? for selector use.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal object ExpandableFeatureTextSelector : (String) -> Any? {
    override fun invoke(subscriptionFeature: String): Any? = subscriptionFeature
}
