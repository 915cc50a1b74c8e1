/*
 * Returns a subscription's title, typed as Any? so it fits generic selector parameters.
 */
package com.example.dwkidsandroid.presentation.screens.subscription

internal object ChoosePlaneCardColumnTitleSelector : (Subscription) -> Any? {
    override fun invoke(subscription: Subscription): Any? = subscription.title
}
