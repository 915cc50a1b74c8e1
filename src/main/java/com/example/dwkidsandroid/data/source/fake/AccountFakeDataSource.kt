/*
 * Supplies fixed, in-memory account content behind AccountDataSource: three plan description
 * strings, ten help-center question entries and an empty list of legal items. Nothing is fetched
 * or computed. Each suspend function simply returns the list field it wraps, so callers get the
 * same instance on every call, and the contents never change for the life of the object. The
 * functions never suspend, and they need no call order.
 */
package com.example.dwkidsandroid.data.source.fake

import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion
import com.example.dwkidsandroid.data.source.AccountDataSource
import com.example.dwkidsandroid.domain.model.content.LegalItem

import javax.inject.Inject

/**
 * Fake account data used for plans, legal items and the help center.
 */
class AccountFakeDataSource @Inject constructor() : AccountDataSource {
    // Plans
    private val planDescriptionList: List<String> = listOf(
        "Something about the plan",
        "Something about the plan",
        "Something about the plan",
    )

    // Help Center
    private val fakeHelpQuestionList: List<FakeHelpQuestion> = listOf(
        FakeHelpQuestion(
            "How can I delete my account?",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "How do I watch on multiple devices?",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "I keep losing audio during playback",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Highly flagged issue that we can address",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Flagged issue that we can address",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Issue that we can address",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Question that we can address",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Highly flagged issue that we can address to",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Highly flagged issue that we can address to our",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
        FakeHelpQuestion(
            "Highly flagged issue that we can address to our specialists",
            "Lorem ipsum dolor sit amet consectetur. Habitasse scelerisque viverra mus cursus ac semper.",
            "Visit support.example",
        ),
    )

    // --- mock data ---
    private val privacyLegalItemLists = emptyList<LegalItem>()

    /**
     * Returns three entries that are all equal strings, so a consumer that needs distinct items
     * can only tell them apart by position.
     */
    override suspend fun fetchPlanData(): List<String> {
        return planDescriptionList
    }

    /**
     * Always returns an empty list, so any screen built from this result must handle the zero-item
     * case.
     */
    override suspend fun fetchLegalData(): List<LegalItem> {
        return privacyLegalItemLists
    }

    /**
     * Returns all ten questions in declaration order. Each FakeHelpQuestion is built from three
     * positional strings: a question, a body text and a support line.
     */
    override suspend fun fetchHelpCentreData(): List<FakeHelpQuestion> {
        return fakeHelpQuestionList
    }
}
