/*
 * Takes no input and always returns an empty list of shows without consulting any source.
 */
package com.example.dwkidsandroid.domain.useCases

import com.example.dwkidsandroid.domain.model.content.Show

import javax.inject.Inject

class GetRelatedShows @Inject constructor() {
    operator fun invoke(
    ): List<Show> {
        return emptyList()
    }
}
