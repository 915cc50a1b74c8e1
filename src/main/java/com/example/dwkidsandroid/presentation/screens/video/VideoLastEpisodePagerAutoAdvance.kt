package com.example.dwkidsandroid.presentation.screens.video

import com.example.dwkidsandroid.domain.model.content.Show

import kotlinx.coroutines.delay

// Without a trailer, the promoted show is requested after a pause.
suspend fun videoLastEpisodePagerAutoAdvance(
    promo: EndOfTheShow.ShowPromo,
    onPromoVideoRequested: (Show) -> Unit
) {
    // With a non-empty trailer this returns at once and never requests the show.
    if (promo.trailer.isEmpty()) {
        // Cancelling the calling coroutine during this 9,000 ms wait skips the request.
        delay(9_000)
        onPromoVideoRequested(promo.show)
    }
}
