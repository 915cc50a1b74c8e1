package com.example.dwkidsandroid.presentation.screens.legal

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailLink
import com.example.dwkidsandroid.presentation.screens.BackendGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalScreenTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val folder = TemporaryFolder()
    private val graph by lazy { BackendGraph(folder.root) }
    private val opened = mutableListOf<String>()

    @After fun tearDown() = graph.close()

    @Test
    fun showsThePoliciesFromTheBackendAndOpensOneWithItsLinks() {
        val viewModel = graph.legalViewModel()
        compose.setContent {
            CompositionLocalProvider(LocalUriHandler provides object : UriHandler {
                override fun openUri(uri: String) { opened += uri }
            }) {
                LegalScreen(rememberNavController(), viewModel, isWideScreen = false)
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Terms of Use").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Privacy Policy").assertExists()
        compose.onNodeWithText("Children's Privacy Policy").assertExists()
        compose.onNodeWithText("1. Using the service").assertDoesNotExist()

        compose.onNodeWithText("Terms of Use").performClick()
        compose.onNodeWithText("1. Using the service").assertExists()

        // The link part of a policy's rich text carries its URL.
        val links = viewModel.uiState.value.policyList.first().sections
            .flatMap { it.details }.mapNotNull { (it.type as? LegalDetailLink)?.link }
        assertEquals(listOf("https://www.streaming.example/help"), links)

        compose.onNodeWithText("Do not sell or share my personal information").performClick()
        assertEquals(1, opened.size)
    }
}
