package com.example.dwkidsandroid.presentation.screens.account

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.example.dwkidsandroid.presentation.screens.legal.LegalScreen
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.data.repository.AccountRepositoryImpl
import com.example.dwkidsandroid.data.source.fake.AccountFakeDataSource
import com.example.dwkidsandroid.domain.account.GetPlanDataUseCase
import com.example.dwkidsandroid.presentation.screens.BackendGraph
import com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsScreen
import com.example.dwkidsandroid.presentation.screens.billingdetails.BillingDetailsViewModel
import com.example.dwkidsandroid.utils.DateTimeUtils
import com.example.dwkidsandroid.utils.StringResourcesProvider
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper.idleMainLooper

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val folder = TemporaryFolder()
    private val graph by lazy { BackendGraph(folder.root) }

    @After fun tearDown() = graph.close()

    private fun accountViewModel() = AccountViewModel(
        GetPlanDataUseCase(AccountRepositoryImpl(AccountFakeDataSource())),
        graph.profileManager,
        StringResourcesProvider(ApplicationProvider.getApplicationContext()),
    )

    @Test
    fun aFreeUserSeesEmailPlanAndUpgradeAndOpensTheLegalPage() {
        graph.logIn("free.parent@example.com")
        val subscriptionManager = graph.subscriptionManager(compose.activity)
        compose.waitUntil(10_000) { idleMainLooper(); subscriptionManager.availableProducts.value.isNotEmpty() }
        val viewModel = accountViewModel()
        val legalViewModel = graph.legalViewModel()
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "AccountScreen") {
                composable("AccountScreen") { AccountScreen(navController, viewModel, false, subscriptionManager) }
                composable("LegalScreen") { LegalScreen(navController, legalViewModel, false) }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("free.parent@example.com").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Account type: Free").assertExists()
        compose.onNodeWithText("Upgrade for $49.99/year").assertExists()

        compose.onNodeWithText("Legal").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Terms of Use").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun billingDetailsShowTheNextBillingDateOfTheFetchedSubscription() {
        graph.logIn("paid@example.com", paid = true)
        runBlocking { withTimeout(5_000) { graph.profileManager.userProfile.first { it.subscription?.endTime != null } } }
        val nextYear = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.time
        val viewModel = BillingDetailsViewModel(graph.profileManager)
        compose.setContent { BillingDetailsScreen(rememberNavController(), viewModel, isWideScreen = false) }

        compose.onNodeWithText("Premium").assertExists()
        compose.onNodeWithText(DateTimeUtils.formatDateTimeBilling(nextYear)).assertExists()
    }

    @Test
    fun logOutEndsTheSessionClearsTheTokenAndGoesBack() = runBlocking {
        val token = graph.logIn("kid.parent@example.com")
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val viewModel = accountViewModel()
            viewModel.logout()
            withTimeout(5_000) {
                viewModel.uiState.first { it.action == AccountScreenUiState.AccountAction.Logout && it.userProfile.token.isEmpty() }
            }
            assertTrue(graph.profileRepository.getUserProfile(token).first().isFailure)
        } finally {
            Dispatchers.resetMain()
        }
    }
}
